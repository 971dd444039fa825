/*
 * Shows a card's details and finds more cards that share chosen labels. getCard gives the view the
 * card and then its labels. searchCard joins the selected labels into one comma-separated string
 * for a "label" search.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.MoreCardBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.ICardInfoContract

class CardInfoPresenter : MyPresenter<ICardInfoContract.View>(), ICardInfoContract.Presenter {
    private var newFolderModel: NewFolderModel? = null

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
    }

    override fun getCard(cardId: Int, folderId: Int) {
        newFolderModel?.getCard(uid, cardId, folderId, object : OnResultLisenter<CardBean>{
            override fun success(t: CardBean?) {
                if (t == null) return
                mView?.setCards(t)
                // Labels are passed on only when the card has a list.
                val list = t.labels
                if (list != null) {
                    mView?.setCardLabels(list)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun searchCard(list: List<String>) {
        // An empty list sends no request.
        if (list.size == 0) return
        var str = ""
        // Each label is prefixed with a comma, then the leading comma is stripped: ["red","sky"]
        // gives ",red", then ",red,sky", then "red,sky".
        for (i in list) {
            str = "$str,$i"
        }
        if (str.startsWith(",")) {
            str = str.replaceFirst(",","")
        }
        newFolderModel?.searchCard(uid, "label", str, object : OnResultLisenter<List<MoreCardBean.Card>>{
            override fun success(t: List<MoreCardBean.Card>?) {
                if (t != null) {
                    mView?.setMoreCards(t)
                }
            }

            // Search failures are silent, and a null list leaves the view as it is.
            override fun error(code: Int, msg: String?) {
            }

        })
    }

}
