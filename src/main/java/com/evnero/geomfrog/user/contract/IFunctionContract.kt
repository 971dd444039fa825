/*
 * The presenter combines memo paging, deleting and saving with loading user info and points, user
 * search and logout. Results reach the view through its setter callbacks.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.Memo
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IFunctionContract {

    interface View : BaseView {
        fun setMemoList(data: MutableList<Memo>?)
        fun goUserCenterActivity(uid: Int)
        fun setUserInfo(userInfo: MyInfoBean)
        fun setUserPoint(point: Int)
        fun flushData()
    }

    interface Presenter : BasePresenter<View> {

        fun searchUser(targetId: Int)

        fun logout()

        fun getMomeList(page: Int)

        fun getUserInfo()

        fun getUserPoint()

        fun delete(id: Long)

        fun result(id: Long)

        fun saveMemo(memo: Memo?)
    }
}
