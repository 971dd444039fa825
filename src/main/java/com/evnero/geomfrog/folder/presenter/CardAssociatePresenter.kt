/*
 * Loads one card and fetches images associated with a piece of text, passing each result to the
 * view. Both calls go through a NewFolderModel made in start, and they do nothing before it
 * exists.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.AssociateImageBean
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.ICardAssociateContract

class CardAssociatePresenter : MyPresenter<ICardAssociateContract.View>(), ICardAssociateContract.Presenter{
    private var newFolderModel: NewFolderModel? = null

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
    }

    override fun getCard(cardId: Int, folderId: Int) {
        newFolderModel?.getCard(uid, cardId, folderId, object : OnResultLisenter<CardBean>{
            override fun success(t: CardBean?) {
                // A null card is dropped without telling the view, while an error shows a toast.
                if (t == null) return
                mView?.setCards(t)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun getAssociateImage(content: String) {
        newFolderModel?.getAssociateImage(uid, content, object : OnResultLisenter<List<AssociateImageBean>>{
            override fun success(t: List<AssociateImageBean>?) {
                // The list is passed on even when null, and failures are ignored, so the view
                // keeps whatever it already showed.
                mView?.setAssociateImages(t)
            }

            override fun error(code: Int, msg: String?) {
            }

        })
    }

}
