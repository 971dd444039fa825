/*
 * Defines the view and presenter for listing local files. The sort is set first, then files are
 * loaded by an Int type.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.LocalFileBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//本地文件View
interface ILocalFilesContract {
    interface View : BaseView {
        //填充本地文件列表
        fun setLocalFiles(list: MutableList<LocalFileBean>?)
    }

    interface Presenter : BasePresenter<View> {
        //获取本地文件列表
        fun setSort(sort: String)
        /**
         * Takes an Int type, and the sort comes from setSort.
         */
        fun getLocalFiles(type: Int)
    }
}
