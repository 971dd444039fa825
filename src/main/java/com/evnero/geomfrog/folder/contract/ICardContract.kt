/*
 * Defines the view and presenter for a hive-style card list. The presenter is given a folder id,
 * then loads pages and single cards. The View gets the card list, the user's folder identity and a
 * path to open.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//蜂巢卡片View
interface ICardContract {
    interface View : BaseView {
        //设置卡片数据、刷新
        fun setCards(data: MutableList<CardBean>?)

        /**
         * Gets an Int identity together with a flag for team folders.
         */
        fun setFolderIdentity(identity: Int, isTeam: Boolean)

        fun refresh()

        //打开文件
        fun openFileReader(pathName: String?)

        fun setCardInfo(cardBean: CardBean?)

    }

    interface Presenter : BasePresenter<View> {
        /**
         * getFolder has no folder id parameter, so this setter is the contract's only way to
         * supply one.
         */
        fun setFolderId(id: Int)

        //获取卡片和身份
        fun getFolder(page: Int, sort: String)
        fun getCard(cardId: Int)

        /**
         * Takes a whole CardBean instead of an id.
         */
        fun addHistoryCard(bean: CardBean)

        //下载文件
        fun downloadImage2(url: String)
    }
}
