/*
 * Pairs a presenter that loads labels and sets one by type and name with a view that receives a
 * nullable list of LabelsBean.DataBean.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.LabelsBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ILabelContract {


    interface View : BaseView {
        fun setLabels(labels: MutableList<LabelsBean.DataBean>?)
    }


    interface Presenter : BasePresenter<View> {
        fun getLabels()

        fun setLabel(type: String, name: String)
    }
}
