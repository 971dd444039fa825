/*
 * Defines the view and presenter for a discovery website page. It keeps two lists: shared website
 * categories and the user's own websites.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.WebsiteBean
import com.evnero.geomfrog.base.bean.WebsiteListBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//发现页网站资源页View
interface IDiscoveryWebsiteContract  {
    interface View : BaseView{
        //显示更多数据
        fun setWebSiteList(data: List<WebsiteListBean>?)
        //显示更多我的数据
        fun setMyWebSiteList(data: List<WebsiteBean>?)
    }

    interface Presenter : BasePresenter<View>{
        //获取更多数据
        fun getWebsiteList()

        /**
         * The page is an Int, and its results go to View.setMyWebSiteList as nullable WebsiteBean
         * items.
         */
        fun getMyWebsiteList(page:Int)
    }
}
