/*
 * Contract between a view exposing folder and inside-folder ids and a presenter that uploads one
 * file by path.
 */
package com.evnero.geomfrog.common.media.file

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IFileContract {
    interface View : BaseView {
        val folderId: Int

        val insideFolderId: Int

        fun result()
    }

    interface Presenter : BasePresenter<View> {
        fun uploadFile(path: String)
    }
}
