/*
 * Defines the view and presenter for a discovery data page. Folder data arrives as a nullable
 * read-only list.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.DiscoveryFolderBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//发现页数据页View
interface IDiscoveryDataContract {
    interface View : BaseView {
        //显示更多数据
        fun setFoldersData(list: List<DiscoveryFolderBean>?)
        /**
         * Takes no arguments, unlike setFoldersData.
         */
        fun refreshData()
    }

    interface Presenter : BasePresenter<View> {
        //获取更多数据
        fun getFindData(label: String, time: Long)
    }
}
