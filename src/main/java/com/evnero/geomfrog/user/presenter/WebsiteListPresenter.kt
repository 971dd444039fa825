package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.WebsiteListBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.AppModel
import com.evnero.geomfrog.user.contract.IWebsiteListContract

class WebsiteListPresenter : MyPresenter<IWebsiteListContract.View>(),IWebsiteListContract.Presenter {

    private var model: AppModel? = null

    override fun start() {
        super.start()
        model = AppModel()
    }

    override fun getWebsiteList() {
        model?.getWebSiteList(object : OnResultLisenter<List<WebsiteListBean>?>{
            override fun success(t: List<WebsiteListBean>?) {
                // The list goes to the view unchanged, even when it is null. A failed request
                // leaves the view untouched.
                mView?.setWebSiteList(t?.toMutableList())
            }

            override fun error(code: Int, msg: String?) {

            }

        })
    }
}
