/*
 * Loads the discovery folders for a label and a time through the folder model, using the current
 * uid, and passes only the folders of a non-null response to the view; start() must run first to
 * create the model.
 */
package com.evnero.geomfrog.folder.presenter

import android.util.Log
import com.evnero.geomfrog.base.bean.DiscoveryBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.FolderModel
import com.evnero.geomfrog.folder.contract.IDiscoverySpaceContract

class DiscoverySpacePresenter : MyPresenter<IDiscoverySpaceContract.View>(), IDiscoverySpaceContract.Presenter {

    var folderModel: FolderModel? = null
    override fun start() {
        super.start()
        folderModel = FolderModel()
    }

    override fun getFindData(label: String, time: Long) {
        Log.i("------6-----", "----------" + label)
        folderModel?.getFindSpace(getUid(), label, time, object : OnResultLisenter<DiscoveryBean> {
            override fun success(t: DiscoveryBean?) {
                // A null response returns early and leaves the view untouched rather than clearing
                // it.
                if (t==null) return
                mView?.setFoldersData(t.folders)
            }

            override fun error(code: Int, msg: String?) {
                Log.i("------6-----", "----------" + msg)
              }
        })
    }
}
