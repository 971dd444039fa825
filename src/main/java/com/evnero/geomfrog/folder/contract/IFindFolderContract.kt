/*
 * Defines the view and presenter for the discovery page's labels. A single presenter call fills a
 * nullable list of TitleBean items.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.DiscoveryLabelBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//发现页View
interface IFindFolderContract {
    interface View : BaseView {
        //设置发现页标签
        fun setDiscoveryLabels(list: List<DiscoveryLabelBean.TitleBean>?)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Takes no arguments.
         */
        fun getDiscoveryLabels()
    }
}
