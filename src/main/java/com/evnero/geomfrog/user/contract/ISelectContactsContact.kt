/*
 * Friend-selection contract: the view supplies its type, memo id and folder id to the presenter.
 * The presenter loads the friend list, handles search text and selection changes, and either adds
 * friends or reports invateSuccess.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.bean.NewFriendBean
import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ISelectContactsContact {

    interface View : BaseView {
        fun getType(): Int
        fun getMemoId(): String
        fun getFolderId(): Int
        fun setFriendList(t: MutableList<NewFriendBean>?)
        fun invateSuccess()
    }


    interface Presenter : BasePresenter<View> {

        fun setType(type: Int)
        fun setOriginData()
        /**
         * 添加好友,好友ID列表
         */
        fun requestAddFriend(ids: String)

        fun getFriendList()

        /**
         * item选择监听
         */
        fun itemClick(list: MutableList<NewFriendBean>?)

        fun searchResult(result: String)
    }
}
