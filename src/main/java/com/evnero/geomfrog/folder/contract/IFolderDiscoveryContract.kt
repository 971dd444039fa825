/*
 * Defines the view and presenter for a discovered folder. It reuses the cover setters of
 * IFolderCoverContract and adds a card list, but it has no identity or join calls.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//发现文件夹View
interface IFolderDiscoveryContract {
    interface View : BaseView {

        //设置封面数据
        fun setFolderName(name: String)

        /**
         * The size is a String, unlike the Int card count below.
         */
        fun setSize(size: String)

        fun setCardNum(size: Int)

        fun setCover(cover: String?)

        fun setDesc(content: String)

        /**
         * The creation time is a Long.
         */
        fun setCreateTime(time: Long)

        //设置常用标签
        fun setLabels(list: List<String>)

        //设置文件夹成员
        fun setMember(size: Int, flag: Boolean)

        //填充卡片数据
        fun setCards(data: MutableList<CardBean>?)
    }

    interface Presenter : BasePresenter<View> {
        fun setFolderId(id: Int)

        /**
         * Takes only a page, so the folder comes from setFolderId.
         */
        fun getFolder(page: Int)
    }
}
