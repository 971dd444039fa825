/*
 * Defines the view and presenter for website categories. One presenter call with no arguments
 * fills a nullable list of WebsiteListBean items.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.WebsiteListBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//网站分类View
interface IFindWebsiteContract {
    interface View : BaseView {
        //填充分类数据
        fun setWebSiteList(data: List<WebsiteListBean>?)
    }

    interface Presenter : BasePresenter<View> {
        //获取网站分类
        fun getWebsiteList()
    }
}
