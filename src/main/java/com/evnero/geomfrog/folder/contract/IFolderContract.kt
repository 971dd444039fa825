/*
 * Defines the view and presenter for the main folder screen: cards, cover, sort, nodes, identity,
 * members, mode and upload progress. The presenter is given a folder id through setFolderId, then
 * loads pages and works on cards, uploads and inside folders. Only getUploading returns a value to
 * the caller; every other presenter call returns nothing.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//碎片分类View
interface IFolderContract {
    interface View : BaseView {
        /**
         * Takes no arguments.
         */
        fun refresh()
        //设置文件夹卡片等数据
        fun setCards(data: MutableList<CardBean>?)
        //设置文件夹封面
        fun setCover(cover: String?)
        //设置分类（时间、标题）
        fun setSort(sort: String)
        //设置文件夹节点数据
        fun setNode(list: MutableList<InsideFolderBean>?)
        //设置文件夹标题
        fun setFolderName(name: String)
        //设置文件夹身份（创始人、管理员、成员）
        fun setFolderIdentity(identity: Int, flag: Boolean)
        /**
         * Gets only a member count, not the member list.
         */
        fun setMember(size: Int)
        //设置模式，预览还是layout,或单选
        fun setMode(layout: Int)
        /**
         * The upload progress arrives as a String and not as a number, so the view shows whatever
         * text it receives.
         */
        fun setUploadProgress(result: String)

        /**
         * Takes no arguments, so the end of an upload carries no result data.
         */
        fun setUploadEnd()
        //删除文件夹卡片成功
        fun removeCardSuccess()
    }

    interface Presenter : BasePresenter<View> {
        //获取是否正在上传
        fun getUploading(): Boolean
        //设置文件夹ID
        fun setFolderId(id: Int)
        //获取文件夹内容卡片
        fun getFolder(page: Int, isUseSort: Boolean, sort: String)
        /**
         * Sets a string value under a string type on the current folder, with no folder id
         * argument.
         */
        fun setFolder(type: String, value: String)
        /**
         * This is the only upload call that takes an explicit folder id.
         */
        fun checkUpload(fid: Int)
        /**
         * Takes a MutableList of whole CardBean objects, so several cards can be removed in one
         * call.
         */
        fun deleteCard(list: MutableList<CardBean>)
        //下载文件夹所有卡片
        fun downloadCard(list: MutableList<CardBean>)
        //创建内部文件夹
        fun createInsideFolder(name: String, folderId: Int, rootId: Int)
        /**
         * Identifies the inside folder by its own Int id.
         */
        fun deleteInsideFolder(insideId: Int)
        /**
         * Takes no arguments and acts on the folder given to setFolderId, like removeFolder.
         */
        fun collectFolder()
        fun removeFolder()
    }
}
