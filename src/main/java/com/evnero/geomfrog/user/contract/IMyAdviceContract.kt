/*
 * Pairs a page-indexed request for the user's feedback list with a view that receives a nullable
 * AdviceBean list.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.AdviceBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IMyAdviceContract {
    interface View : BaseView {
        fun setData(t: MutableList<AdviceBean>?)
    }

    interface Presenter : BasePresenter<View> {
        fun getMyAdviceList(page: Int)
    }
}
