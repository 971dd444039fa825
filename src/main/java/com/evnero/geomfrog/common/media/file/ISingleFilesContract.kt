/*
 * Declares the same view and presenter members as IFilesContract: a path scan, per-type file list
 * getters, finidhThread and addFileCard. The view is notified through result and also offers
 * backActivity.
 */
package com.evnero.geomfrog.common.media.file

import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.bean.FileInfoBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ISingleFilesContract {

    interface View : BaseView {
        fun result()

        fun backActivity()

    }

    interface Presenter : BasePresenter<View> {
        fun search(path: String)

        fun getWordData(): List<FileInfoBean>

        fun getExcelData(): List<FileInfoBean>

        fun getPptData(): List<FileInfoBean>

        fun getPdfData(): List<FileInfoBean>

        fun getTxtDate(): List<FileInfoBean>

        fun getDwgDate(): List<FileInfoBean>

        fun getAIDate(): List<FileInfoBean>

        fun getEsp(): List<FileInfoBean>

        fun finidhThread()

        //上传文件
        fun addFileCard(insideFolderId: Int, folderId: Int,cateId: Int,type: Int, data: MutableList<CardEditBean>)
    }

}
