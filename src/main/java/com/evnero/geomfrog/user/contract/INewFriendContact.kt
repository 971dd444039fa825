/*
 * Friend-request contract: the presenter lists requests, marks one as read, resolves a user by id
 * or by invited code, and adds a friend.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.NewFriendBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface INewFriendContact {

    interface View : BaseView {
        fun setData(t: MutableList<NewFriendBean>?)
        fun goUserCenterActivity(userId: Int)
        /**
         * addSuccess takes a folder id, not the user id that addFriend was given.
         */
        fun addSuccess(folderId: Int)
    }


    interface Presenter : BasePresenter<View> {
        fun getNewFriendList()
        fun searchInvitedCode(invitedCode: String)
        fun searchUser(userId: Int)
        fun addFriend(userId: Int)
        /**
         * 标记为已读
         */
        fun markMessageRead(id: Int)


    }
}
