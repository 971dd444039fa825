/*
 * Pairs a presenter that saves a name under a field type with a view that is told of success
 * through setSuccess.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IEditUserNameContract {

    interface View : BaseView {
        fun setSuccess()
    }


    interface Presenter : BasePresenter<View> {
        fun setUserInfo(type: String, realName: String)
    }
}
