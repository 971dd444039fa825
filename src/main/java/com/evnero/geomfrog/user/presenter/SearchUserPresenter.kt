/*
 * Backs a user-search screen that finds users by phone number, sends friend requests, lists a team
 * folder's members and invites friends into the folder. ContactsModel handles the friend actions
 * and NewFolderModel handles the folder actions, and both are created in start(). Friend-request
 * and invite errors are ignored, while search failures send a null result to the view.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.SearchUserBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.user.ContactsModel
import com.evnero.geomfrog.user.contract.ISearchUserContract

import java.util.ArrayList

class SearchUserPresenter: MyPresenter<ISearchUserContract.View>(), ISearchUserContract.Presenter{

    private var model: ContactsModel? = null
    private var newFolderModel: NewFolderModel ?= null

    override fun start() {
        super.start()
        model = ContactsModel()
        newFolderModel = NewFolderModel()
    }

    /**
     * 搜索用户
     */
    override fun searchUser(phoneNumber: String) {
        // Searches with the "search" action on the presenter's uid.
        model?.myFriends(uid, "search", phoneNumber, object : OnResultLisenter<SearchUserBean>{
            override fun success(t: SearchUserBean?) {
                // The result may be null. The error path also passes null, so the view cannot tell
                // a failed request from an empty result.
                mView?.setSearchResult(t)
            }

            override fun error(code: Int, msg: String?) {
                mView?.setSearchResult(null)
            }
        })
    }

    /**
     * 请求添加好友
     */
    override fun requestAddFriend(friendId: Int) {
        if (friendId == uid) return//好友为自己，不可添加
        // myFriends2 takes the target id as a string, so friendId is converted. Request errors are
        // not reported to the user.
        model?.myFriends2(uid, "request", friendId.toString(), object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.showToast("已发送，等待对方确认！")
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

    /**
     * 团队图板的团队成员
     * @param folderId   团队文件夹id
     */
    override fun getFolder(folderId: Int) {
        // A non-positive folderId returns at once, without a request or any view update.
        if (folderId <= 0) return
        newFolderModel?.getFolder(uid, 0, folderId, false, "", object : OnResultLisenter<FolderBean>{
            override fun success(t: FolderBean?) {
                // A null response leaves the member list as it was. When members is null, an empty
                // list is passed to the view instead.
                if (t == null) return
                val list = ArrayList<FolderBean.MemberBean>()
                t.members?.let {
                    list.addAll(it)
                }
                mView?.setTeamMember(list)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    /**
     * 邀请好友，添加至团队
     */
    override fun invateFriend(folderId: Int, users: String) {
        // users is passed through exactly as the caller built it, with the "invited" action.
        // Invite errors produce no message.
        newFolderModel?.teamMember(uid, "invited", users, folderId, object : OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.showToast("已发出邀请，等待好友确认！")
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }
}
