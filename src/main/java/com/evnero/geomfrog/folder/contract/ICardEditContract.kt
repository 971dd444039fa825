/*
 * Defines the view and presenter for editing cards before they are added. The View returns its
 * parent folder id through getFolderId, and the presenter loads the user's labels.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//卡片编辑View
interface ICardEditContract {
    interface View : BaseView {

        //返回碎片首页
        fun backActivity()
        fun back()
        //填充常用标签数据
        fun setLabels(list: List<String>)

        //获取父文件夹id
        fun getFolderId(): Int
    }

    /**
     * addImageCard takes a folderId argument even though View.getFolderId can also provide one.
     */
    interface Presenter : BasePresenter<View> {
        fun getMyLabels()
        //添加碎片卡片
        fun addImageCard(list: List<CardEditBean>?, folderId: Int)
    }
}
