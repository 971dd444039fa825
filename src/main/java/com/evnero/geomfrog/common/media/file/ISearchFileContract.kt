/*
 * Contract for searching stored files by name. The view supplies folder ids and receives matches
 * through setSearchResultData, and the presenter can also upload a single file by path.
 */
package com.evnero.geomfrog.common.media.file

import com.evnero.geomfrog.base.bean.FileInfoBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ISearchFileContract {

    interface View : BaseView {
        fun getFolderId(): Int

        fun getInsideFolderId(): Int

        fun result()

        fun setSearchResultData(data: MutableList<FileInfoBean>?)

    }

    interface Presenter : BasePresenter<View> {

        fun searchFiles(name: String)

        //上传文件
        fun uploadFile(path: String)

    }

}
