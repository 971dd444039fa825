/*
 * Defines the view and presenter for folder settings: loading, editing, deleting and uploading a
 * file.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//文件夹设置View
interface IFolderSetContract {
    interface View : BaseView {
        //设置文件夹信息
        fun setFolder(bean: FolderBean)
        //删除成功
        fun deleteSuccess()
    }

    interface Presenter : BasePresenter<View> {
        /**
         * This is the only call that takes a folder id. setFolder and deleteFolder take none.
         */
        fun getFolder(folderId: Int)
        /**
         * Sets a string value under a string type.
         */
        fun setFolder(type: String, value: String)
        //删除文件夹
        fun deleteFolder()
        //上传文件
        fun uploadFile(path: String)
    }
}
