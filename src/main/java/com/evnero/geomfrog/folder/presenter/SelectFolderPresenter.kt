/*
 * Loads the user's folders page by page for a folder-picking screen. start() creates the folder
 * model and, only when the view supplies a context, a card model. getMySpace() sends the uid and
 * page number and forwards the result to the view.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.SpaceBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.AddCardModel
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.ISelectFolderContract

class SelectFolderPresenter : MyPresenter<ISelectFolderContract.View>(), ISelectFolderContract.Presenter {
    var newFolderModel: NewFolderModel? = null
    var addCardModel: AddCardModel? = null

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
        addCardModel = mView?.getContext()?.let { AddCardModel(it) }
    }

    override fun getMySpace(page: Int) {
        newFolderModel?.getMySpace(getUid(),page,object :OnResultLisenter<SpaceBean>{
            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

            override fun success(t: SpaceBean?) {
                // A null response is dropped without telling the view.
                if (t==null)return
                // Only the first page (page 0) updates the total folder count. Later pages, such
                // as page 2, only pass their folder list to setFoldersData.
                if (page==0)mView?.setFoldersNum(t.foldersNum)
                mView?.setFoldersData(t.folders)
            }

        })
    }
}
