/*
 * Pairs a presenter that loads the website list with a view that receives a nullable list of
 * WebsiteListBean entries.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.WebsiteListBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IWebsiteListContract {

    interface View : BaseView {
        fun setWebSiteList(data: MutableList<WebsiteListBean>?)
    }

    interface Presenter : BasePresenter<View> {
        fun getWebsiteList()
    }
}
