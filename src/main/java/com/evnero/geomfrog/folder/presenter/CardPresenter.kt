/*
 * Backs a screen showing one folder's cards: it pages card lists and fetches single cards through
 * NewFolderModel, opens a card's file from the local download directory or after downloading it,
 * and records opened cards in a local history table through DBManager. start() must run first,
 * because it builds all three helpers, and model requests and history writes are skipped while
 * those helpers are null. The folder id set by setFolderId is read by getFolder, getCard and
 * addHistoryCard.
 */
package com.evnero.geomfrog.folder.presenter

import android.util.Log
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.common.Constants
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.javabean.CardHistoryBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.lisenter.OnResultLisenter3
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.DownloadModel
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.ICardContract
import com.blankj.utilcode.util.FileUtils

/**
 * 打开空间的展示页面
 */
class CardPresenter : MyPresenter<ICardContract.View>(), ICardContract.Presenter {

    private var newFolderModel: NewFolderModel? = null
    private var downloadModel: DownloadModel? = null
    private var dbManager: DBManager? = null
    /**
     * Zero until setFolderId is called.
     */
    private var folderId = 0

    override fun start() {
        super.start()
        downloadModel = mView?.context?.let { DownloadModel(it) }
        newFolderModel = NewFolderModel()
        dbManager = DBManager.getInstance(mView?.context)
    }

    override fun setFolderId(id: Int) {
        folderId = id
    }


    override fun getFolder(page: Int, sort: String) {
        // A non-empty sort string counts as ascending and is also passed on; an empty one gives
        // asc = false.
        val asc = sort.isNotEmpty()
        newFolderModel?.getFolder(getUid(),page,folderId,asc,sort,object : OnResultLisenter<FolderBean>{
            override fun success(t: FolderBean?) {
                t?.let {
                    //如果是打开,则传递身份标示
                    if (page == 0){
                        mView?.setFolderIdentity(it.identity, it.teamFolder)
                    }

                    //设置卡片数据
                    mView?.setCards(it.cardsDetail)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }


    override fun downloadImage2(url: String) {
        if (url.isEmpty()) {
            mView?.showToast("获取不到文件地址，下载失败！")
            return
        }
        // Takes the text after the last slash, e.g. ".../docs/plan.pdf" gives "plan.pdf"; with no
        // slash lastIndexOf returns -1, so the whole URL becomes the name.
        val filename = url.substring(url.lastIndexOf("/") + 1)
        val path = "${Constants.DOWNLOAD_PATH}/$filename"
        // A file of that name already in the download directory is opened directly, and no
        // download starts.
        if (FileUtils.isFileExists(path)) {
            mView?.openFileReader(path)
        } else {
            downloadModel?.dowloadFile(url, object : OnResultLisenter3<String> {
                override fun success(t: String) {
                    Log.i("---t----local=", t.toString())
                    // The string the download model reports is opened as the file path.
                    mView?.openFileReader(t)
                }

                override fun error(msg: String?) {
                    mView?.showToast(msg)
                }

                override fun setProgressRate(totalSize: Long, rate: Long) {}
            })
        }
    }

    /**
     * 添加点击记录
     */
    override fun addHistoryCard(bean: CardBean) {
        val historyBean = CardHistoryBean().apply {
            cardId = bean.cardId
            // The qualified this picks the presenter's folderId rather than the bean's own
            // property of the same name, which the apply block would otherwise resolve to.
            folderId = this@CardPresenter.folderId
            name = bean.name
            icon = bean.icon
            this.url = bean.fileUrl
            source = bean.source
            updateTime = System.currentTimeMillis()
        }
        dbManager?.insertCardHistoryBean(historyBean)
    }

    /**
     * 获取某张卡片信息
     */
    override fun getCard(cardId: Int) {
        newFolderModel?.getCard(getUid(), cardId, folderId, object : OnResultLisenter<CardBean>{
            override fun success(t: CardBean?) {
                t?.let {
                    mView?.setCardInfo(it)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }


}
