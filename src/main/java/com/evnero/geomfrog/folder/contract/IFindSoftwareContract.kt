/*
 * Defines the view and presenter for software categories. One presenter call with no arguments
 * fills a nullable list of SoftCateListBean items.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.SoftCateListBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//软件分类View
interface IFindSoftwareContract {
    interface View : BaseView {
        //设置获取的分类
        fun setSoftCate(data: List<SoftCateListBean>?)
    }

    interface Presenter : BasePresenter<View> {
        //获取软件分类
        fun getSoftCates()
    }
}
