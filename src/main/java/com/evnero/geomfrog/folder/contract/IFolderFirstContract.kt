/*
 * Defines the view and presenter for a folder's first level. It loads the inside-folder nodes,
 * adds edited cards, and creates, operates on and batch-moves inside folders. The View receives
 * the nodes, the name and completion signals.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//文件夹First View
interface IFolderFirstContract {
    interface View : BaseView {
        //设置文件夹节点数据
        fun setNode(list: List<InsideFolderBean>?)
        fun refresh()
        //设置文件夹标题
        fun setFolderName(name: String)
        fun backActivity()
        /**
         * Takes no arguments, so success carries no data.
         */
        fun multiChoiceSuccess()
    }

    interface Presenter : BasePresenter<View> {
        fun setFolderId(id: Int)
        fun getFolder(page: Int)
        /**
         * memoId is a Long and webUrl is nullable. The list of CardEditBean items and the folderId
         * are required.
         */
        fun addImageCard(
            list: List<CardEditBean>, folderId: Int, memoId: Long, webUrl: String?
        )
        //创建内部文件夹
        fun createInsideFolder(name: String, folderId: Int, rootId: Int)
        /**
         * Needs the folder, parent and root ids, plus a type string that selects the operation.
         */
        fun operateInsideFolder(folderId:Int,parentId:Int,rootId:Int,type:String)

        /**
         * Both cardId and folderId_from are Strings, while folderId_to is an Int. The type string
         * selects the operation.
         */
        fun multiChoice(cardId: String, folderId_to: Int, folderId_from:String,type:String)
    }
}
