/*
 * Loads the user's own info and resolves another user by invited code or numeric id. Results come
 * back as a user-center navigation or as an addSuccess folder id.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IQrcodeContract {

    interface View : BaseView {
        fun setUserInfo(bean: MyInfoBean)
        fun goUserCenterActivity(userId: Int)
        fun addSuccess(folderId: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun getMyUserInfo()
        /**
         * A user can be resolved by invited code or by id.
         */
        fun searchInvitedCode(invitedCode: String)
        fun searchUser(targetId: Int)
    }
}
