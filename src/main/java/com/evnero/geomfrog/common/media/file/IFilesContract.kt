/*
 * Contract for a file-scan screen. The presenter scans a path and exposes the scanned files
 * grouped by type, one getter per group. The view is told to redraw through result.
 */
package com.evnero.geomfrog.common.media.file

import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.bean.FileInfoBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IFilesContract {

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

        /**
         * In FilesPresenter this interrupts the scan thread started by search.
         */
        fun finidhThread()

        //上传文件
        fun addFileCard(insideFolderId: Int, folderId: Int,cateId: Int,type: Int, data: MutableList<CardEditBean>)
    }

}
