/*
 * Reads, adds and changes comments on a card and reloads the card, all through one NewFolderModel
 * created in start. Writes go through setCardComment, and on success they only ask the view to
 * refresh rather than updating it from the reply. Reads hand the comment data straight to the
 * view. Failed writes and failed card loads show a toast, while a failed comment load is silent.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.CardCommentRootBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.ICardCommentContract

class CardCommentPresenter : MyPresenter<ICardCommentContract.View>(), ICardCommentContract.Presenter {
    private var newFolderModel : NewFolderModel?= null

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
    }

    override fun addComment(cardId: Int, content: String) {
        // Adding uses setCardComment with the fixed action "add"; setComment below sends whatever
        // action the caller names.
        newFolderModel?.setCardComment(uid, cardId, "add", content, object : OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.refresh()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun getComment(cardId: Int) {
        newFolderModel?.getCardComment(uid, cardId, object : OnResultLisenter<CardCommentRootBean>{
            override fun success(t: CardCommentRootBean?) {
                // A null reply hands null to the view.
                mView?.setData(t?.comment)
            }

            override fun error(code: Int, msg: String?) {
            }

        })
    }

    override fun setComment(cardId: Int, type: String, value: String) {
        newFolderModel?.setCardComment(uid, cardId, type, value, object : OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.refresh()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun getCard(cardId: Int, folderId: Int) {
        newFolderModel?.getCard(uid, cardId, folderId, object : OnResultLisenter<CardBean>{
            override fun success(t: CardBean?) {
                // A null card is ignored without a message.
                if (t == null) return
                mView?.setCards(t)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }
}
