/*
 * Account-switch contract: the presenter logs out a uid and logs in with a phone number and
 * password. The view receives success and finish callbacks.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ISwitchAccountContract {


    interface View : BaseView {
        fun loginSuccess()
        fun loginFinish()
    }


    interface Presenter : BasePresenter<View> {
        fun logout(uid: Int)
        fun login(phoneNumber: String, pwd: String)
    }
}
