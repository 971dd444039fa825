/*
 * Settings contract with an empty view; the presenter only offers logout.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ISetContract {

    interface View : BaseView {
    }


    interface Presenter : BasePresenter<View> {
        fun logout()
    }
}
