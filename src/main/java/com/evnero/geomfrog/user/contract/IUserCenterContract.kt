/*
 * Profile-screen contract: the presenter loads info and points, checks friendship, adds or deletes
 * a friend, searches by id or invited code, and logs out.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IUserCenterContract {


    interface View : BaseView {
        fun setUserInfo(t: MyInfoBean)
        fun setUserPoint(t: Int)
        fun goUserCenterActivity(friendId: Int)
        /**
         * The notice counts come as two separate numbers, messages and new friends, unlike the
         * single count in IContactsContact.
         */
        fun setFriendNotice(messageCount: Int, newFriendCount: Int)
        fun addSuccess(folderId: Int)
        fun deleteSuccess()
        fun setFriendState(isFriend: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun searchUser(targetId: Int)
        fun getUserInfo(friendId: Int)
        fun getUserPoint()

        fun getNewFriendList()


        fun searchFriend(friendId: Int)

        fun requestAddFriend(friendId: Int)
        fun searchInvitedCode(invitedCode: String)

        fun deleteFriend(friendId: Int, position: Int)

        fun logout()
    }
}
