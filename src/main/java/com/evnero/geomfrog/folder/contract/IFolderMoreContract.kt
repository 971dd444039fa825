/*
 * Defines the view and presenter for deeper folder levels, with the same shape as
 * IFolderFirstContract. Here the folder and root ids are not passed to createInsideFolder or
 * operateInsideFolder, so those calls only have the id given to setFolderId.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//文件夹更多View
interface IFolderMoreContract {
    interface View : BaseView {
        //设置节点数据
        fun setNode(list:List<InsideFolderBean>?)

        //设置文件夹名称
        fun setFolderName(name:String)
        //刷新
        fun refresh()
        //返回文件夹首页
        fun backActivity()
        fun multiChoiceSuccess()
    }

    interface Presenter : BasePresenter<View> {

        fun setFolderId(folderId:Int)
        fun getFolder(page:Int)
        /**
         * memoId is a Long and webUrl is nullable.
         */
        fun addImageCard(list:List<CardEditBean>,folderId:Int,memoId:Long,webUrl:String?)

        //创建内部文件夹
        fun createInsideFolder(name:String)

        //编辑内部文件夹
        fun operateInsideFolder(folderId_from:Int,type:String)

        /**
         * Both cardId and folderId_from are Strings, while folderId_to is an Int.
         */
        fun multiChoice(cardId: String, folderId_to: Int, folderId_from:String,type:String)
    }
}
