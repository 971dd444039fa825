/*
 * Runs the card-reordering screen for a folder. getFolder loads pages with sorting switched on in
 * "positive" order and shows their cards, and setSortCard saves one card's new position. Unlike
 * the other folder presenters, this one stores no folder id; each call passes it in. start must
 * run first to create the model.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.IFolderSortContract

class FolderSortPresenter : MyPresenter<IFolderSortContract.View>(), IFolderSortContract.Presenter {

    private var newFolderModel: NewFolderModel? = null

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
    }

    /**
     * Unlike FolderPresenter.getFolder, there is no check on folderId here, so a request is sent
     * even for 0.
     */
    override fun getFolder(folderId: Int, page: Int) {
        newFolderModel?.getFolder(uid, page, folderId,true, "positive", object : OnResultLisenter<FolderBean?> {
            override fun success(t: FolderBean?) {
                t ?: return
                // Only the first page sets the folder name; later pages only add cards.
                if (page == 0) {
                    t.name?.let { mView?.setFolderName(it) }
                }
                mView?.setCards(t.cardsDetail)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun setSortCard(cardId: Int, folderId: Int, position: Int) {
        // Success is not reported; a failure to save the new position is shown to the user.
        newFolderModel?.sortCard(uid, cardId, folderId, position, object : OnResultLisenter<String?> {
            override fun success(t: String?) {

            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }
}
