/*
 * Friend-list contract: the presenter loads friends and the unread new-friend count, adds friends
 * from an id string, and deletes one friend.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.NewFriendBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IContactsContact {
    interface View : BaseView {
        fun setFriendList(list: MutableList<NewFriendBean>?)
        fun goUserCenterActivity(friendId: Int)
        fun setFriendNotice(count: Int)
        fun deleteSuccess(position: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun searchUser(targetId: Int)

        /**
         * 添加好友,好友ID列表
         */
        fun requestAddFriend(friendIds: String)

        /**
         * 获取好友列表
         */
        fun getFriendList()

        /**
         * 获取未读消息数量
         */
        fun getNewFriendReadCount()

        /**
         * The position is passed alongside the id, matching the position that deleteSuccess
         * receives.
         */
        fun deleteFriend(friendId: Int, position: Int)
    }
}
