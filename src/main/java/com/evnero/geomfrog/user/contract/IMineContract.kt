/*
 * Pairs a presenter that loads ads with a view that receives them as a nullable MainAdBean list.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.MainAdBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IMineContract {


    interface View : BaseView {
        fun setAds(list: MutableList<MainAdBean>?)
    }

    interface Presenter : BasePresenter<View> {
        fun getAds()
    }
}
