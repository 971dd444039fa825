/*
 * Defines the view and presenter pair for associating images with a card. The View receives a
 * nullable CardBean and a nullable image list.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.AssociateImageBean
import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//关联卡片View
interface ICardAssociateContract {
    interface View : BaseView {
        //设置卡片bean
        fun setCards(cardBean: CardBean?)

        //设置图片
        fun setAssociateImages(list: List<AssociateImageBean>?)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Needs both the card id and the folder id, unlike the single-argument image lookup below.
         */
        fun getCard(cardId: Int, folderId: Int)

        //输入框模糊查询
        fun getAssociateImage(imgFileName: String)
    }
}
