/*
 * Defines the user screen's contract: the presenter loads profile info and points, searches users
 * by id or invite code, and logs out, answering through the view's info, point, navigation and
 * addSuccess callbacks.
 */
package com.evnero.geomfrog.main.contract

import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IUserContract {

    interface View : BaseView {
        fun setUserInfo(bean: MyInfoBean)
        fun goUserCenterActivity(uid: Int)
        fun addSuccess(folderId: Int)
        fun setUserPoint(point: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun getUserInfo()
        fun searchUser(userId: Int)
        fun logout()
        fun searchInvitedCode(code: String)
        fun getUserPoint()
    }

}
