/*
 * Defines the view and presenter for a card's more-actions screen: fetching, downloading and
 * deleting a card, and editing its folder.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//卡片更多View
interface ICardSetContract {
    interface View : BaseView {
        //设置卡片数据
        fun setCardBean(bean: CardBean?)

        fun removeSuccess()

    }

    interface Presenter : BasePresenter<View> {
        //获取卡片数据、刷新
        fun getCard(cardId: Int, folderId: Int)

        fun downloadImage(url: String)

        fun deleteCard(cardId: Int, folderId: Int)
        /**
         * The folderId comes last here, whereas ICard2Contract.setFolder takes the folder id
         * first.
         */
        fun setFolder(type: String, value: String, folderId: Int)
    }
}
