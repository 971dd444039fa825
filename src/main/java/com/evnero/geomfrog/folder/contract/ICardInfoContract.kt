/*
 * Defines the view and presenter for showing card information. Every View setter accepts null, so
 * the screen must handle a missing card or missing lists.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.MoreCardBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//卡片详情View
interface ICardInfoContract {
    interface View : BaseView {
        //设置卡片数据、刷新
        fun setCards(bean: CardBean?)

        //设置真实更多文件夹卡片
        fun setMoreCards(list: List<MoreCardBean.Card>?)

        //设置所有卡片标签
        fun setCardLabels(list: List<String>?)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Loads a card by card id and folder id.
         */
        fun getCard(cardId: Int, folderId: Int)
        //跳转真实更多
        fun searchCard(list: List<String>)
    }
}
