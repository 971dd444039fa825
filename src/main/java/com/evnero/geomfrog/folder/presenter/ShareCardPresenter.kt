/*
 * Downloads a card's file and fetches card details for a share screen. start() creates a
 * DownloadModel only if the view supplies a context, and it also creates the folder model; until
 * then every request is skipped through null-safe calls. downloadImage() reports the saved path in
 * a toast, while downloadImage2() opens the file in the view's reader and reuses a copy already in
 * the download directory. Failures reach the user only as toasts.
 */
package com.evnero.geomfrog.folder.presenter

import android.util.Log

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.common.Constants
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.lisenter.OnResultLisenter3
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.DownloadModel
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.IShareCardContract
import com.blankj.utilcode.util.FileUtils

class ShareCardPresenter : MyPresenter<IShareCardContract.View>(), IShareCardContract.Presenter {
    private var downloadModel: DownloadModel? = null
    private var newFolderModel: NewFolderModel? = null
    /**
     * getCard() sends this value as the folder id; nothing in this class assigns it, so it stays
     * 0.
     */
    private var folderId = 0
    override fun start() {
        super.start()
        downloadModel = mView?.getContext()?.let { DownloadModel(it) }
        newFolderModel = NewFolderModel()
    }

    override fun downloadImage(url: String) {
        // An empty URL is rejected with a toast before any download starts.
        if (url.isEmpty()){
            mView?.showToast("获取不到文件地址，下载失败！")
            return
        }
        downloadModel?.dowloadFile(url, object : OnResultLisenter3<String> {
            override fun success(t: String) {
                mView?.showToast("文件已下载到 $t")
            }

            override fun error(msg: String?) {
                mView?.showToast(msg)
            }

            // Download progress updates are ignored.
            override fun setProgressRate(total: Long, current: Long) {

            }
        })
    }

    override fun downloadImage2(url: String) {
        if (url.isEmpty()){
            mView?.showToast("获取不到文件地址，下载失败！")
            return
        }
        // The local file name is the text after the last slash, so a URL ending in /docs/a.pdf
        // gives a.pdf. With no slash, lastIndexOf returns -1 and the whole URL becomes the name.
        val substring = url.substring(url.lastIndexOf("/") + 1)
        // If a file with that name already exists under DOWNLOAD_PATH, it is opened directly and
        // no download happens, so any URLs ending in the same name map to the same local path.
        if (FileUtils.isFileExists(Constants.DOWNLOAD_PATH + "/" + substring)) {
            mView?.openFileReader( Constants.DOWNLOAD_PATH + "/" + substring)
            return
        }

        downloadModel?.dowloadFile(url, object : OnResultLisenter3<String> {
            override fun success(t: String) {
                Log.i("---t----local=",t.toString())
                // The reader opens whatever local path the download model reports.
                mView?.openFileReader(t)
            }

            override fun error(msg: String?) {
                mView?.showToast(msg)
            }

            override fun setProgressRate(total: Long, current: Long) {

            }
        })
    }

    override fun getCard(cardId: Int) {
        newFolderModel?.getCard(getUid(), cardId, folderId, object :OnResultLisenter<CardBean>{
            override fun success(t: CardBean?) {
                if (t==null)return
                mView?.setCardInfo(t)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }
}
