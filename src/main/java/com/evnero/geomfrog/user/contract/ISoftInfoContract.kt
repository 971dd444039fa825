/*
 * Pairs a presenter that loads software details by a string id with a view that receives the
 * detail and a nullable list of recommended items.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.SoftInfoBean
import com.evnero.geomfrog.base.bean.SoftwareListBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ISoftInfoContract {

    interface View : BaseView {
        fun setSoftDetail(bean: SoftInfoBean.DetailBean?)
        fun setRefSofts(recommendedList: MutableList<SoftwareListBean.Items>?)

    }

    interface Presenter : BasePresenter<View> {
        fun getSoftInfo(id: String)
    }
}
