/*
 * Defines the view and presenter for sorting a folder's cards. It is declared as a class, and only
 * the two nested interfaces are used.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//碎片排序View
class IFolderSortContract {
    interface View : BaseView {
        //设置碎片卡片列表
        fun setCards(list:MutableList<CardBean>?)
        /**
         * The name is nullable.
         */
        fun setFolderName(content:String?)
    }

    interface Presenter : BasePresenter<View> {
        //获取文件夹卡片
        fun getFolder(folderId:Int,page: Int)

        //设置碎片排序
        fun setSortCard(cardId: Int,folderId: Int,position:Int)
    }
}
