/*
 * Contract for setting a new password: the presenter updates the password for a phone number, and
 * the view enables its confirm button and returns to login.
 */
package com.evnero.geomfrog.contact

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ISetPwdContract {
    interface View : BaseView {

        /**
         * 设置确定按钮状态
         */
        fun setOkEnable(state: Boolean)

        /**
         * 跳转到登录页面
         */
        fun goLoginActivity()

    }

    interface Presenter : BasePresenter<ISetPwdContract.View> {

        /**
         * 更新密码
         */
        fun updatePassword(phone: String, pwd: String)

    }
}
