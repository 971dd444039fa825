/*
 * Defines the view and presenter pair for adding a team folder, with the presenter bound to this
 * View through BasePresenter.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

//添加团队文件夹View
interface IAddTeamFolderContract {
    interface View : BaseView {
        //搜索用户、显示查询结果
        fun addSuccess(folderId: Int)
        fun goUserCenterActivity(uid: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun searchInvitedCode(code: String)
        /**
         * Takes a numeric id, whereas searchInvitedCode takes a free-form string.
         */
        fun searchUser(targetId:Int)
    }
}
