/*
 * Contract for uploading images as cards: the presenter adds a nullable list of CardEditBean to a
 * folder, and the view gives the folder id and a back callback.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IUploadFilesContract {

    interface Presenter : BasePresenter<View> {

        fun addImageCard(list: MutableList<CardEditBean>?, folderId: Int)

    }

    interface View : BaseView {

        fun backActivity()

        /**
         * This is the only View method that hands data to the presenter instead of receiving it.
         */
        fun getFolderId(): Int

    }

}
