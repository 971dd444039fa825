/*
 * Contract for a folder's team members: the presenter fetches members by page and removes them by
 * id, and the view gets the members, the owner and the removed member's id.
 */
package com.evnero.geomfrog.folder.contract

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ITeamMemberContract {

    interface Presenter : BasePresenter<View> {

        fun setFolderId(id: Int)

        /**
         * Only a page is passed here, so the folder comes from the id given to setFolderId.
         */
        fun getFolder(page: Int)

        fun removeTeamMember(memberId: Int)


    }

    interface View : BaseView {

        /**
         * 设置团队成员信息
         * @param t
         */
        fun setTeamMember(t: MutableList<FolderBean.MemberBean>?)

        fun setFolderOwner(owner: Int)

        fun removeSuccess(memberId: Int)


    }

}
