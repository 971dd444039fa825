/*
 * Requests the website list from the app model created in start() and passes it straight to the
 * view, without filtering null or empty results.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.WebsiteListBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.AppModel
import com.evnero.geomfrog.folder.contract.IFindWebsiteContract

class FindWebsitePresenter : MyPresenter<IFindWebsiteContract.View>(), IFindWebsiteContract.Presenter {

    private var model: AppModel? = null
    override fun start() {
        super.start()
        model = AppModel()
    }

    override fun getWebsiteList() {
        // If start() has not run, the model is null and nothing is requested.
        model?.getWebSiteList(object : OnResultLisenter<List<WebsiteListBean>> {
            override fun success(t: List<WebsiteListBean>?) {
                mView?.setWebSiteList(t)
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }
}
