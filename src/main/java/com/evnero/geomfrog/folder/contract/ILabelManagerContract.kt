/*
 * Defines the view and presenter for managing labels. Setters pass in a folder id, a card id and
 * an Int type. Argument-free loaders then read the folder, the card or the user's labels, and the
 * edit calls work by list position.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//标签管理View
interface ILabelManagerContract {
    interface View : BaseView {
        //设置所有常用标签
        fun setMyLabels(list: List<SignBean>)
        /**
         * Gets SignBean items, the same type as setMyLabels.
         */
        fun setLabels(list: List<SignBean>)
    }

    interface Presenter : BasePresenter<View> {
        fun setFolderId(id: Int)
        fun setCardId(id: Int)
        /**
         * Takes an Int type, unlike the string types used elsewhere in this package.
         */
        fun setType(type: Int)
        /**
         * Takes no arguments, so it relies on the id passed to setFolderId, just as getCard relies
         * on setCardId.
         */
        fun getFolder()
        fun getCard()
        /**
         * Works on an Int position rather than a label string.
         */
        fun addOrDeleteLabel(position: Int)
        /**
         * Takes label text rather than a position.
         */
        fun saveLabel(content: String)
        fun getMyLabels()
        fun itemClick(position: Int)
        /**
         * Takes a position, like itemClick and addOrDeleteLabel.
         */
        fun deleteLabel(position: Int)
    }
}
