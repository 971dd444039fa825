/*
 * Asks the app model for a page of software items filtered by title and content, then hands the
 * result list, which may be null, to the view's hot-software list; the model only exists after
 * start() runs.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.SoftwareListBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.AppModel
import com.evnero.geomfrog.folder.contract.IDiscoverySoftwareContract

class DiscoverySoftwarePresenter : MyPresenter<IDiscoverySoftwareContract.View>(), IDiscoverySoftwareContract.Presenter {
      var model: AppModel? = null
    override fun start() {
        super.start()
        model = AppModel()
    }

    override fun getCateInfoList(title: String?, content: String?, page: Int) {
        // Before start() the model is null, so the request is silently skipped.
        model?.getSoftwareCategoryList(title, content, page,object : OnResultLisenter<List<SoftwareListBean.Items>> {
            override fun success(t: List<SoftwareListBean.Items>?) {
                mView?.setHotSoftList(t)
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }
}
