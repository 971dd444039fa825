/*
 * Turns a remote image into a new card, and also chains an upload, card creation and a move into a
 * folder. addImageCard downloads the file and, once a local path arrives, passes a one-item
 * CardEditBean list to the folder selection screen, which carries on from there. The private chain
 * runs uploadFile, then createCard with the returned url, then collectCard with the returned card
 * id, and each step starts only when the previous success callback brings a non-null value. The
 * models are built in start, and every model call is null-safe, so calls made before start do
 * nothing.
 */
package com.evnero.geomfrog.folder.presenter

import android.util.Log
import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.lisenter.OnResultLisenter3
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.CardModel
import com.evnero.geomfrog.data.model.card.DownloadModel
import com.evnero.geomfrog.data.model.function.UploadFileModel
import com.evnero.geomfrog.folder.contract.IMixSearchContract
import com.evnero.geomfrog.folder.ui.folder.select.SelectFolderActivity

class MixSearchPresenter: MyPresenter<IMixSearchContract.View>(),
                           IMixSearchContract.Presenter {

    private var uploadFileModel: UploadFileModel? = null
    private var cardModel: CardModel? = null
    private var downloadModel: DownloadModel? = null

    override fun start() {
        super.start()
        cardModel = CardModel()
        // UploadFileModel and DownloadModel need a context, so they stay null when the view or its
        // context is missing at start, and later calls on them are skipped.
        uploadFileModel = mView?.context?.let { UploadFileModel(it) }
        downloadModel = mView?.context?.let { DownloadModel(it) }
    }

    override fun addImageCard(url: String, title: String, folderId: Int) {
        downloadModel?.dowloadFile(url, object : OnResultLisenter3<String> {
            override fun success(path: String) {
                Log.i("---------success-----", "$path")
                if (path == null)
                    return
                val cards: MutableList<CardEditBean> = ArrayList<CardEditBean>()
                cards.add(CardEditBean(path, title))
                // The single card is passed with 0 and an empty string as the last two arguments,
                // and the screen is started from the view's context, which must be a BaseActivity.
                SelectFolderActivity.goSelectFolderAndUploadCard(mView?.context as BaseActivity, cards, 0, "")
            }

            // Download failures reach the user only as a toast with the model's message.
            override fun error(msg: String?) {
                mView?.showToast(msg)
            }

            override fun setProgressRate(total: Long, current: Long) {

            }
        })
    }

    private fun uploadFile(path: String, name: String, folderId: Int) {
        // Upload errors are ignored, so a failed upload ends the chain without telling the view.
        uploadFileModel?.uploadFile(path, object : OnResultLisenter<String?> {
            override fun success(url: String?) {
                if (url != null)
                    createCard(url, name, folderId)
            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

    private fun createCard(url: String, name: String, folderId: Int) {
        // The card is created with an empty string as the fourth argument, and a null id in
        // success stops the chain before collectCard.
        cardModel?.createCard(uid, url, name, "", object : OnResultLisenter<Int?> {
            override fun success(cardId: Int?) {
                if (cardId != null)
                    collectCard(folderId, cardId)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    private fun collectCard(folderId: Int, cardId: Int) {
        // Moves the new card into folderId; success shows a confirmation toast and failure shows
        // the server message.
        cardModel?.moveToFolder(uid, cardId, folderId, object : OnResultLisenter<String?> {
            override fun success(t: String?) {
                mView?.showToast("已收藏！")
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun detachView() {
        super.detachView()
    }

}
