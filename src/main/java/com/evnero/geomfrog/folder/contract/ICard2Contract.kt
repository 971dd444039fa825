/*
 * Defines the view and presenter pair for a card detail screen: loading, downloading, deleting and
 * labelling a card, and editing its folder. The View gets back a full CardBean, lists of more
 * cards and labels, and success signals.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.bean.MoreCardBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//卡片详情View
interface ICard2Contract {
    interface View : BaseView {
        //设置卡片数据、更新
        fun updateCardBean(bean: CardBean)

        //设置真实更多文件夹卡片
        fun setMoreCards(list: List<MoreCardBean.Card>)

        //设置所有卡片标签
        fun setCardLabels(list: List<String>)

        fun deleteSuccess()

        /**
         * The position is an Int index, the same kind of value that Presenter.setCardLabel takes
         * as its last argument.
         */
        fun deleteLabelSuccess(position: Int)
    }

    interface Presenter : BasePresenter<View> {

        fun getCard(cardId: Int)
        /**
         * The url is nullable, so an implementation has to handle a missing address.
         */
        fun downloadCard(url: String?)
        fun deleteCard(cardId: Int, folderId: Int)
        //跳转真实更多
        fun searchCard(list: List<String>)
        fun setCardLabel(content: String, cardId: Int, type: String, position: Int)
        /**
         * Addresses a folder by id and sets a string value under a string type, unlike the calls
         * above that are scoped to a cardId.
         */
        fun setFolder(folderId: Int, type: String, value: String)
    }
}
