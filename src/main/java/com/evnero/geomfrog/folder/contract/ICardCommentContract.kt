/*
 * Defines the view and presenter for card comments. It is declared as a class rather than an
 * interface, yet it only holds the nested interfaces.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.CardCommentBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//评论管理View
class ICardCommentContract {
    interface View : BaseView {
        //设置卡片蜂巢及评论数据
        fun setCards(bean: CardBean?)
        //设置评论数据
        fun setData(list: MutableList<CardCommentBean>?)
        //刷新
        fun refresh()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Fetches by card and folder id, while the comment calls below need only the card id.
         */
        fun getCard(cardId: Int, folderId: Int)
        fun getComment(cardId: Int)
        fun addComment(cardId: Int, content: String)
        /**
         * Both type and value are free strings, and the contract does not restrict what they
         * contain.
         */
        fun setComment(cardId: Int, type: String, value: String)
    }
}
