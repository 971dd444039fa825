/*
 * Loads discovery-space folders for a label and time from NewFolderModel and hands them to the
 * view; start() must run first, or the request is skipped.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.DiscoveryBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.IDiscoveryDataContract

class DiscoveryDataPresenter :MyPresenter<IDiscoveryDataContract.View>(),
        IDiscoveryDataContract.Presenter{

    var newFolderModel: NewFolderModel? = null

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
    }

    /**
     * find空间获取最新数据
     */
    override fun getFindData(label: String, time: Long) {
        newFolderModel?.getFindSpace(getUid(),label,time,object : OnResultLisenter<DiscoveryBean>{
            override fun success(t: DiscoveryBean?) {
                // A null result is skipped.
                t?.let {
                    mView?.setFoldersData(it.folders)
                }
            }

            // Failures are ignored, so the view keeps whatever folders it already shows.
            override fun error(code: Int, msg: String?) {

            }

        })
    }
}
