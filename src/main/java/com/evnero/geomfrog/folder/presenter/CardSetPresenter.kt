/*
 * Handles actions on a single card: saving its file, deleting it from a folder, changing a folder
 * setting and reloading the card. Unlike CardPresenter it keeps no folder id and takes one on each
 * call. start() builds both models; before it runs, no request is sent.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.lisenter.OnResultLisenter3
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.DownloadModel
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.ICardSetContract

/**
 * 卡片 Presenter
 */
class CardSetPresenter : MyPresenter<ICardSetContract.View>(),ICardSetContract.Presenter{

    private var newFolderModel: NewFolderModel? = null
    private var downloadModel: DownloadModel? = null

    override fun start() {
        super.start()
        downloadModel = mView?.context?.let { DownloadModel(it) }
        newFolderModel = NewFolderModel()
    }

    /**
     * 下载文件到本地
     */
    override fun downloadImage(url: String) {
        if (url.isEmpty()){
            mView?.showToast("获取不到文件地址，下载失败！")
            return
        }
        // Always downloads, with no check for an existing local copy; progress updates are
        // ignored, and success only shows a saved message.
        downloadModel?.dowloadFile(url,object : OnResultLisenter3<String>{
            override fun success(t: String) {
                mView?.showToast("文件已保存到手机 Download/GeomFrog 文件夹下")
            }

            override fun error(msg: String?) {
                mView?.showToast(msg)
            }

            override fun setProgressRate(totalSize: Long, rate: Long) {

            }
        })
    }

    /**
     * 删除卡片
     */
    override fun deleteCard(cardId: Int, folderId: Int) {
        // Sends a "remove" action with the single card id and folder id as strings; the view is
        // told only after the server reports success.
        newFolderModel?.multiChoice(getUid(),"remove",cardId.toString(),folderId.toString(),"",object : OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.showToast("已删除！")
                mView?.removeSuccess()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    /**
     * 更新空间设置
     */
    override fun setFolder(type: String, value: String, folderId: Int) {
        // type and value are forwarded unchanged, so the caller picks which setting is changed.
        newFolderModel?.setFolder(getUid(),folderId, type, value, object : OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.showToast("设置成功！")
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    /**
     * 重新获取卡片信息
     */
    override fun getCard(cardId: Int, folderId: Int) {
        newFolderModel?.getCard(getUid(),cardId, folderId, object: OnResultLisenter<CardBean>{
            override fun success(t: CardBean?) {
                // A null card leaves the view unchanged.
                t?.let {
                    mView?.setCardBean(it)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }
}
