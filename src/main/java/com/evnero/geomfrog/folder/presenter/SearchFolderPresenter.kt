/*
 * Runs a folder search for the current user and hands the matching folders to the view. start()
 * must run first because it creates the model; before that, search() does nothing, since the call
 * goes through a null-safe reference.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.SpaceBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.ISearchFolderContract

class SearchFolderPresenter : MyPresenter<ISearchFolderContract.View>(),ISearchFolderContract.Presenter{
    private var newFolderModel: NewFolderModel?=null

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
    }

    override fun search(content: String, type: String) {
        newFolderModel?.searchFolder(getUid(),type,content,object :OnResultLisenter<SpaceBean>{
            override fun success(t: SpaceBean?) {
                // A null response still reaches the view, as a null folder list.
                mView?.setFolders(t?.folders)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }
}
