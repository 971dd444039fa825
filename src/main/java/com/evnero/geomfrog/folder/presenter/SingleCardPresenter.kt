/*
 * Drives a single-card screen: it loads a card and its labels, edits labels, changes folder
 * settings, downloads the card's file and removes the card from a folder. start() builds the card,
 * folder and download models, the last only when the view has a context; calls made before start()
 * are skipped through null-safe references. Each request reports success to the view and shows
 * errors as a toast with the server message.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.lisenter.OnResultLisenter3
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.CardModel
import com.evnero.geomfrog.data.model.card.DownloadModel
import com.evnero.geomfrog.data.model.folder.FolderModel
import com.evnero.geomfrog.folder.contract.ICard2Contract

class SingleCardPresenter : MyPresenter<ICard2Contract.View>(), ICard2Contract.Presenter {
    private var cardModel: CardModel?=null
    private var folderModel: FolderModel?=null
    private var downloadModel: DownloadModel? = null
    override fun start() {
        super.start()
        cardModel = CardModel()
        folderModel = FolderModel()
        downloadModel = mView?.getContext()?.let { DownloadModel(it) }
    }

    override fun getCard(cardId: Int) {
        cardModel?.getCard(getUid(),cardId,object :OnResultLisenter<CardBean>{
            override fun success(t: CardBean?) {
                if (t==null)return
                // The full card goes to the view first; its labels are then sent separately, and
                // only when the card has a non-null label list.
                mView?.updateCardBean(t)
                val labels = t.labels
                if (labels!=null)mView?.setCardLabels(labels)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun setCardLabel(content: String, cardId: Int, type: String, position: Int) {
        cardModel?.setCardLabel(getUid(), cardId,type,content,object :OnResultLisenter<String>{
            override fun success(t: String?) {
               // Only the "delete" type triggers a view callback, which receives the position the
               // caller passed in; other types succeed without any view update.
               if ("delete" == type)mView?.deleteLabelSuccess(position)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun searchCard(list: List<String>) {
        if (list.size == 0) {
            return
        }
        var keys = ""
        for (key in list) {
            keys += ",$key"
        }
        if (keys.startsWith(",")) {
            keys.replaceFirst(",", "")
        }

    }

    override fun setFolder(folderId: Int, type: String, value: String) {
        // The type and value are passed through unchanged to the folder model, and every success
        // shows the same toast.
        folderModel?.setFolder(getUid(),folderId,type,value,object :OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.showToast("设置成功！")
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun downloadCard(url: String?) {
        // The nullable url is handed straight to the download model; the saved path is shown in a
        // toast and progress is ignored.
        downloadModel?.dowloadFile(url, object : OnResultLisenter3<String> {
            override fun success(t: String) {
                mView?.showToast("文件已下载到 $t")
            }

            override fun error(msg: String?) {
                mView?.showToast(msg)
            }

            override fun setProgressRate(total: Long, current: Long) {

            }
        })
    }

    override fun deleteCard(cardId: Int,folderId:Int) {
        // Deletion uses the "remove" action of multiChoice for one card: the card id and folder id
        // are sent as strings and the other argument is empty, so card 12 in folder 3 sends "12"
        // and "3".
        cardModel?.multiChoice(getUid(),"remove",cardId.toString(),"",folderId.toString(),object :OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.showToast("已删除！")
                mView?.deleteSuccess()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }
}
