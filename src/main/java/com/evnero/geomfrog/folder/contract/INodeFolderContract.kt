/*
 * Defines the presenter and view for a folder screen. The presenter takes requests about the
 * folder, its path, inside folders and cards, and the view receives the results and upload
 * progress. getFolder, removeFolder and the card calls take no folder id, so the folder they act
 * on must come from presenter state, such as the id passed to setFolderId.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface INodeFolderContract {

    interface Presenter : BasePresenter<View> {
        fun setFolderId(id: Int)

        /**
         * This is the only request that returns a value directly instead of answering through a
         * View callback.
         */
        fun getUploading(): Boolean

        fun checkUpload(fid: Int)

        fun setFolder(type: String, value: String)

        fun getFolder(page: Int)

        fun getRootFolder(rootId: Int)

        fun removeFolder()

        fun downloadCard(list: List<CardBean>)

        fun deleteCard(list: List<CardBean>)

        fun createInsideFolder(content: String, rootId: Int)

        fun deleteInsideFolder(insideId: Int, rootId: Int)
    }

    interface View : BaseView {
        /**
         * 加载路径信息数据
         * @param list 面包屑信息
         */
        fun setPathData(list: List<SingleFolderBean>?)

        /**
         * The list may be null, so implementations must handle a missing list as well as an empty
         * one.
         */
        fun setNode(list: MutableList<InsideFolderBean>?)

        fun setMode(layout: Int)

        /**
         * 加载封面图片
         * @param cover 封面图片的url
         */
        fun setCover(cover: String?)

        /**
         * 设置文件夹名
         * @param name
         */
        fun setFolderName(name: String)

        /**
         * 获取卡片信息失败
         */
        fun refresh()

        fun setCards(data: MutableList<CardBean>?)

        fun setUploadProgress(result: String)

        fun setUploadEnd()

        fun setSort(sort: String)

        /**
         * 设置当前用户在该文件夹身份
         */
        fun setFolderIdentity(identity: Int, flag: Boolean)

        fun removeCardSuccess()
    }

}
