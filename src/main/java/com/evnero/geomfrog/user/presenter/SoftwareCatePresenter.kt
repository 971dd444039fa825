/*
 * Requests one page of a software category list by title, content and page index through AppModel,
 * which start() must create, and gives the view a mutable copy of the items. A null reply reaches
 * the view as null; errors are ignored, so on failure the view receives nothing.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.SoftwareListBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.AppModel
import com.evnero.geomfrog.user.contract.ISoftwareCateContract

class SoftwareCatePresenter:MyPresenter<ISoftwareCateContract.View>(),ISoftwareCateContract.Presenter{
    private var model:AppModel?=null
    override fun start() {
        super.start()
        model=AppModel()
    }

    override fun getCateInfoList(title: String, content: String, pageIndex: Int) {
        model?.getSoftwareCategoryList(title,content,pageIndex,object :OnResultLisenter<List<SoftwareListBean.Items>>{
            override fun success(t: List<SoftwareListBean.Items>?) {
                mView?.setCateInfoList(t?.toMutableList())
            }

            override fun error(code: Int, msg: String?) {

            }

        })
    }
}
