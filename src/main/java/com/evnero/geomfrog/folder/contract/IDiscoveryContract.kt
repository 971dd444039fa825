/*
 * Defines the view and presenter for the discovery home page. Ads and folder data arrive through
 * separate View setters, and each is requested by its own presenter call.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.DiscoveryFolderBean
import com.evnero.geomfrog.base.bean.MainAdBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//发现页Home View
interface IDiscoveryContract {
    interface View : BaseView {
        //显示广告数据
        fun setAds(list: List<MainAdBean>)
        //显示更多数据
        fun setFoldersData(list: MutableList<DiscoveryFolderBean>?)
    }

    interface Presenter : BasePresenter<View> {
        //获取更多数据
        fun getFindData(label: String, time: Long)
        fun getAds()
    }
}
