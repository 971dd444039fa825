/*
 * Serves two website lists from one app model created in start(): the general website list, and
 * the user's own websites, which are paged and requested with the fixed "get" operation for the
 * current uid. Each success forwards its list, null included, straight to its own view setter.
 */
package com.evnero.geomfrog.folder.presenter

import android.util.Log
import com.evnero.geomfrog.base.bean.WebsiteBean
import com.evnero.geomfrog.base.bean.WebsiteListBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.AppModel
import com.evnero.geomfrog.folder.contract.IDiscoveryWebsiteContract

class DiscoveryWebsitePresenter : MyPresenter<IDiscoveryWebsiteContract.View>(), IDiscoveryWebsiteContract.Presenter {

    private var model: AppModel? = null
    override fun start() {
        super.start()
        model = AppModel()
    }

    override fun getWebsiteList() {
        model?.getWebSiteList(object : OnResultLisenter<List<WebsiteListBean>> {
            override fun success(t: List<WebsiteListBean>?) {
                mView?.setWebSiteList(t)
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

    override fun getMyWebsiteList(page: Int) {
        // The page number is passed through to the model unchanged.
        model?.getMyWebSiteList(getUid(), page, "get", object : OnResultLisenter<List<WebsiteBean>> {
            override fun success(t: List<WebsiteBean>?) {
                Log.i("---2---", "--------")
                mView?.setMyWebSiteList(t)

            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }
}
