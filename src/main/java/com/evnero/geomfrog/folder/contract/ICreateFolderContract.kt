/*
 * Defines the view and presenter for creating a folder. A single presenter call carries every
 * setting, and the View receives a button-state flag and the new folder id.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ICreateFolderContract {
    interface View : BaseView {
        fun isClickResultBtn(flag: Boolean)
        fun success(folderId: Int)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * Takes ten arguments. Only image, mark and des are nullable; every other argument,
         * including the two Int ids at the end, is required.
         */
        fun result(
            content: String,
            image: String?,
            mark: List<SignBean>?,
            isTeamFolder: Boolean,
            sort: String,
            mode: Int,
            des: String?,
            style: Int,
            parentId: Int,
            rootId: Int
        )
    }
}
