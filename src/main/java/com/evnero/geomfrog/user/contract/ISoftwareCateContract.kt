/*
 * Pairs a paged category query, built from a title, content and page index, with a view that
 * receives a nullable list of software items.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.SoftwareListBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ISoftwareCateContract {
    interface View : BaseView {
        fun setCateInfoList(list: MutableList<SoftwareListBean.Items>?)
    }

    interface Presenter : BasePresenter<View> {
        fun getCateInfoList(title: String, content: String, pageIndex: Int)
    }
}
