/*
 * Feeds the discovery screen with an ad list and with discovery-space folders, using the AppModel
 * and NewFolderModel built in start(); before start() both requests are skipped. Errors from
 * either request are ignored and leave the view as it was.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.DiscoveryBean
import com.evnero.geomfrog.base.bean.MainAdBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.function.AppModel
import com.evnero.geomfrog.folder.contract.IDiscoveryContract

/**
 *  find Presenter
 */
class DiscoveryPresenter : MyPresenter<IDiscoveryContract.View>(), IDiscoveryContract.Presenter {

    var appModel: AppModel? = null
    var newFolderModel: NewFolderModel? = null

    override fun start() {
        super.start()
        appModel = AppModel()
        newFolderModel = NewFolderModel()
    }

    override fun getAds() {
        // Ads are requested under the key "main_ad_android"; a null or empty list is never passed
        // to setAds.
        appModel?.getAds("main_ad_android", object : OnResultLisenter<List<MainAdBean>> {
            override fun success(t: List<MainAdBean>?) {
                t?.let { it ->
                    if (it.isNotEmpty()) {
                        mView?.setAds(it)
                    }
                }
            }

            override fun error(code: Int, msg: String?) {
            }

        })
    }

    /**
     * find空间获取最新数据
     */
    override fun getFindData(label: String, time: Long) {
        // Label and time are forwarded unchanged; a null result is skipped.
        newFolderModel?.getFindSpace(getUid(), label, time, object : OnResultLisenter<DiscoveryBean> {
            override fun success(t: DiscoveryBean?) {
                t?.let {
                    mView?.setFoldersData(it.folders)
                }
            }

            override fun error(code: Int, msg: String?) {
            }

        })
    }

}
