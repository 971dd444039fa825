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
         * des is the only nullable argument; every other one must be supplied, though the mark
         * list may be empty.
         */
        fun result(
            content: String,
            image: String,
            mark: List<SignBean>,
            isTeamFolder: Boolean,
            sort: String,
            mode: Int,
            des: String?,
            style: Int
        )
    }
}
