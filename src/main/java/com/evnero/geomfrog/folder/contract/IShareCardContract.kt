/*
 * Contract for a shared card: the presenter loads a card by id and downloads images by URL, and
 * the view gets the CardBean and a nullable path to open.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IShareCardContract {

    interface Presenter : BasePresenter<View> {

        fun getCard(cardId: Int)

        fun downloadImage(url:String)

        /**
         * It has the same String parameter as downloadImage, so it needs its own name because
         * Kotlin cannot overload two identical signatures.
         */
        fun downloadImage2(url:String)

    }

    interface View : BaseView {

        fun setCardInfo(cardBean:CardBean)

        fun openFileReader(pathName:String?)

    }

}
