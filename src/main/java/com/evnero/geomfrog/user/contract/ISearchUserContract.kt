/*
 * Contract for searching a user by phone number, loading a folder's members, sending a friend
 * request, and inviting users to a folder, where users is a single string.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.SearchUserBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ISearchUserContract {

    interface View : BaseView {
        fun setSearchResult(t: SearchUserBean?)
        fun setTeamMember(t: MutableList<FolderBean.MemberBean>?)
    }

    interface Presenter : BasePresenter<View> {
        fun searchUser(phoneNumber: String)
        fun getFolder(folderId: Int)
        fun requestAddFriend(uid: Int)
        fun invateFriend(folderId: Int, users: String)
    }
}
