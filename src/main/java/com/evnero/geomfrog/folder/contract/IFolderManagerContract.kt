/*
 * Defines the view and presenter for managing a folder's cards: paging, downloading, reordering
 * and deleting. The presenter keeps both a folder id and an inside-folder id, and getFolder takes
 * neither.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//文件夹管理View
interface IFolderManagerContract {
    interface View : BaseView {
        //设置卡片数据
        fun setCards(data: MutableList<CardBean>?)
        //刷新
        fun refresh()

        /**
         * Gets an Int identity and a flag for team folders.
         */
        fun setFolderIdentity(identity: Int,teamFolder:Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun setFolderId(id: Int)
        /**
         * The inside-folder id is stored apart from the folder id.
         */
        fun setInsideFolderId(insisdeId:Int)
        fun getFolder(page: Int)
        //下载文件夹所有卡片
        fun downloadCard(list: List<CardBean>?)
        /**
         * Takes the start and end positions together with the id of the card being moved.
         */
        fun moveIndex(start: Int, end: Int, cardId: Int)
        /**
         * The card id is a String here, although moveIndex takes an Int cardId.
         */
        fun deleteCard(cardId: String)
    }
}
