/*
 * Contract for the user's folder space. The presenter lists local files and folders by page, looks
 * up invite codes and users, pins folders and deletes them. The view gets the folder list and
 * count, navigation callbacks keyed by folder or user id, and a nullable cover path.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ISpaceContract {
    
    interface Presenter : BasePresenter<View> {

        fun getLocalFiles()

        fun searchInvitedCode(code: String)

        fun onTopFolder(folderId: Int,isTop:Boolean)

        /**
         * Deleting needs the folder's own id plus its parent and root ids, along with a content
         * string.
         */
        fun deleteFolder(folderId:Int,content:String,parentId:Int,rootId:Int)

        fun getMySpace(page: Int)

        fun searchUser(targetId:Int)
    }
    
    interface View : BaseView {

        fun setFoldersData(list: MutableList<FolderBean>?)

        fun setFoldersNum(num: Int)

        fun refreshData()

        fun goFolderActivity(folderId:Int)

        fun setWeinXinCover(path : String?)

        fun goUserCenterActivity(uid: Int)

        fun addSuccess(folderId: Int)

    }
    
}
