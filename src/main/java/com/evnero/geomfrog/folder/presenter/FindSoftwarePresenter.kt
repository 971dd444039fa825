/*
 * Requests the software categories from the app model created in start() and shows them in the
 * view.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.SoftCateListBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.AppModel
import com.evnero.geomfrog.folder.contract.IFindSoftwareContract

class FindSoftwarePresenter : MyPresenter<IFindSoftwareContract.View>(), IFindSoftwareContract.Presenter {


    var model: AppModel? = null
    override fun start() {
        super.start()
        model = AppModel()
    }

    override fun getSoftCates() {
        model?.getSoftwareCategory(object : OnResultLisenter<List<SoftCateListBean>> {
            override fun success(t: List<SoftCateListBean>?) {
                // Both null and empty lists are dropped, so the view is only called with at least
                // one category.
                if (t == null || t.size == 0) return
                mView?.setSoftCate(t)
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }
}
