/*
 * Runs an AI card search paged by scroll id, and turns a chosen result image into a card saved in
 * a folder. search sends the query with the caller's scroll id and gives the view the new scroll
 * id and files. addImageCard starts a four-step chain: download, upload, create card, then copy
 * into the folder. Each step starts only from the previous step's success value, and any error
 * shows a toast and ends the chain. The upload and download models need the view's context at
 * start; without it they stay null and addImageCard does nothing.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.AISearchBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.lisenter.OnResultLisenter3
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.DownloadModel
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.function.UploadFileModel
import com.evnero.geomfrog.folder.contract.IAiSearchContract

class AiSearchPresenter : MyPresenter<IAiSearchContract.View>(), IAiSearchContract.Presenter {
    private var newFolderModel: NewFolderModel? = null
    private var uploadFileModel: UploadFileModel? = null
    private var downloadModel : DownloadModel ?= null
    /**
     * Last scroll id the server returned, or "" when the reply lacked one.
     */
    private var scrollId = ""
    private var status = 0  // 0:先选择文件 1:搜索结果

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
        uploadFileModel = mView?.getContext()?.let { UploadFileModel(it) }
        downloadModel = mView?.getContext()?.let { DownloadModel(it) }
    }

    override fun search(content: String, scollid: String) {
        newFolderModel?.aiSearchCard(uid, content, scollid, object : OnResultLisenter<AISearchBean.SearchResultBean>{
            override fun success(t: AISearchBean.SearchResultBean?) {
                // Success moves status to 1, the search-results state, and keeps the new cursor;
                // e.g. a reply with scrollid "s2" gives setResult("s2", exafiles).
                status = 1
                scrollId = t?.scrollid?:""
                mView?.setResult(t?.scrollid?:"", t?.exafiles)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
                // On failure the caller's own scroll id is sent back with a null list, so the view
                // keeps its paging position.
                mView?.setResult(scollid, null)
            }

        })
    }

    override fun addImageCard(bean: AISearchBean.AiCardBean, folderId: Int) {
        // 先下载该图片
        downloadModel?.dowloadFile(bean.source, object : OnResultLisenter3<String>{
            override fun success(t: String) {
                if (t != null) {
                    // 在上传图片
                    uploadFile(t, "${bean.name}", folderId)
                }
            }

            override fun error(msg: String?) {
                mView?.showToast(msg)
            }

            override fun setProgressRate(total: Long, current: Long) {
            }

        })
    }

    private fun uploadFile(path: String, name: String, folderId: Int){
        // The string returned by the upload becomes the card url passed to createCard.
        uploadFileModel?.uploadFile(path, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                if (t != null) {
                    // 在创建用户卡片
                    createCard(t, name, folderId)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    private fun createCard(url: String, name:String, folderId: Int){
        // Creates the card from only the url and name, with three empty strings for the other
        // fields; the returned string is taken as the new card id.
        newFolderModel?.addCard(uid, url, name, "", "", "", object : OnResultLisenter<String>{
            override fun success(t: String?) {
                if (t != null) {
                    // 在收藏卡片
                    collectCard(folderId, t)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    private fun collectCard(folderId: Int, cardId: String){
        // Copies the new card into the folder with action "copy", sending the folder id as a
        // string.
        newFolderModel?.multiChoice(uid, "copy", cardId, "$folderId", "", object : OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.showToast("已收藏！")
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun detachView() {
        // Detaches first, then clears the folder model's disposables; the safe call makes this a
        // no-op if start never ran.
        super.detachView()
        newFolderModel?.clearDisposable()
    }
}
