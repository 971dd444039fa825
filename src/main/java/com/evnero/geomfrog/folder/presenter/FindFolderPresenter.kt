/*
 * Fetches the discovery labels for the current uid through the folder model made in start(), and
 * gives the view the data field of the returned bean.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.DiscoveryLabelBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.IFindFolderContract

class FindFolderPresenter : MyPresenter<IFindFolderContract.View>(), IFindFolderContract.Presenter {

    var newFolderModel: NewFolderModel? = null
    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
    }

    override fun getDiscoveryLabels() {
        newFolderModel?.getDiscoveryLabels(getUid(), object : OnResultLisenter<DiscoveryLabelBean> {
            override fun success(t: DiscoveryLabelBean?) {
                // A null bean stops here, so the view keeps whatever labels it already shows.
                if (t==null)return
                mView?.setDiscoveryLabels(t.data)
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }
}
