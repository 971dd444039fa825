/*
 * Defines the view and presenter for a discovery software page. A paged query fills the nullable
 * item list.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.SoftwareListBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//发现页软件页View
interface IDiscoverySoftwareContract {
    interface View : BaseView {
        //显示更多数据
        fun setHotSoftList(t:List<SoftwareListBean.Items>?)
    }

    interface Presenter : BasePresenter<View> {
        //获取更多数据
        fun getCateInfoList(title:String?, content:String?, pageIndex:Int)
    }
}
