/*
 * SMS login contract: the presenter requests a code for a phone and then logs in with the phone
 * and code. The view runs the countdown and toggles its buttons.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IPhoneLoginContract {

    interface View : BaseView {
        fun startSmsCodeTimer()
        fun goMainActivity()
        fun setVerifyCodeEnable(state: Boolean)
        fun setOkEnable(state: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun getSmsCode(phone: String)
        fun phoneLogin(phone: String, code: String)
    }
}
