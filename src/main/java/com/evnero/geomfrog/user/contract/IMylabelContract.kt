/*
 * Has the same presenter shape as ILabelContract, but the view receives a non-null list of
 * SignBean instead of LabelsBean entries.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IMylabelContract {


    interface View : BaseView {
        fun setLabels(data: MutableList<SignBean>)
    }


    interface Presenter : BasePresenter<View> {
        fun getLabels()

        fun setLabel(type: String, name: String)
    }
}
