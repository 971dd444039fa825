package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.NewFriendBean
import com.evnero.geomfrog.base.bean.NoticeBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.user.ContactsModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.user.contract.IUserCenterContract

/**
 * Each request below goes through a model created in start(), so before start() runs every call
 * does nothing and the view gets no callback.
 */
class UserCenterPresenter : MyPresenter<IUserCenterContract.View>(), IUserCenterContract.Presenter {

    var userModel: UserModel? = null
    private var model: ContactsModel? = null
    private var newFolderModel: NewFolderModel? = null

    override fun start() {
        super.start()
        userModel = UserModel()
        model = ContactsModel()
        newFolderModel = NewFolderModel()
    }

    override fun getUserInfo(friendId: Int) {
        userModel?.getUserInfo(friendId, getUid(), object : OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                t?.apply {
                    if (errorCode == 0) {
                        val uid = data?.uid
                        // The user info reaches the view only when errorCode is 0 and uid is
                        // positive. A missing or non-positive uid shows nothing, not even a toast.
                        if (uid != null && uid > 0) {
                            data?.let { mView?.setUserInfo(it) }
                        }
                    } else {
                        mView?.showToast(errorInfo?.message)
                    }
                }
            }

            override fun error(code: Int, msg: String?) {}
        })
    }

    override fun searchFriend(friendId: Int) {
        model?.myFriends2(getUid(), "check", friendId.toString(), object : OnResultLisenter<String> {
            override fun success(t: String?) {
                try {
                    // Only the exact string "true" counts as already being friends. Null or any
                    // other text shows as not a friend.
                    val b = "true" == t
                    mView?.setFriendState(b)
                } catch (e: Exception) {
                    mView?.setFriendState(false)
                }
            }

            // A failed check is shown to the view as not a friend.
            override fun error(code: Int, msg: String?) {
                mView?.setFriendState(false)
            }
        })
    }

    override fun requestAddFriend(friendId: Int) {
        // Sending a request to your own id is skipped with no network call and no toast.
        if (friendId == getUid()) {
            return
        }
        model?.myFriends2(getUid(), "request", friendId.toString(), object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.showToast("已发送，等待对方确认！")
            }

            override fun error(code: Int, msg: String?) {}
        })
    }

    override fun deleteFriend(friendId: Int, position: Int) {
        model?.myFriends2(getUid(), "delete", friendId.toString(), object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.showToast("删除成功！")
                mView?.deleteSuccess()
            }

            override fun error(code: Int, msg: String?) {}
        })
    }

    override fun logout() {
        userModel?.logoutAccout(getUid(), object : OnResultLisenter<String> {
            override fun success(t: String?) {}
            override fun error(code: Int, msg: String?) {}
        })
    }

    override fun getUserPoint() {
        userModel?.getUserPoint(getUid(), object : OnResultLisenter<Int> {
            override fun success(t: Int?) {
                t?.let {
                    mView?.setUserPoint(it)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun getNewFriendList() {
        model?.myFriends3(getUid(), "newFriends", "", object : OnResultLisenter<List<NewFriendBean>?> {
            override fun success(t: List<NewFriendBean>?) {
                // The unread new-friend count is not shown here. It is handed to the notice
                // request so the view gets both counts in one setFriendNotice call.
                if (t == null || t.isEmpty()) {
                    getNoticeMessageNoReadCount(0)
                } else {
                    // Entries with read_status 0 count as unread. For example, statuses [0, 1, 0]
                    // give 2.
                    var num = 0
                    t.forEach {
                        if (it.read_status == 0) {
                            num += 1
                        }
                    }
                    getNoticeMessageNoReadCount(num)
                }
            }

            override fun error(code: Int, msg: String?) {
                getNoticeMessageNoReadCount(0)
            }
        })
    }

    override fun searchUser(targetId: Int) {
        userModel?.getUserInfo(targetId, getUid(), object : OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                if (t == null) {
                    return
                }
                if (t.errorCode == 0) {
                    // Missing data or uid is treated as 0, which shows the wrong-QR-code toast.
                    val uid = t.data?.uid ?: 0
                    if (uid > 0) {
                        mView?.goUserCenterActivity(uid)
                    } else {
                        mView?.showToast("识别到错误的二维码！")
                    }
                } else {
                    mView?.showToast(t.errorInfo?.message)
                }
            }

            override fun error(code: Int, msg: String?) {}
        })
    }



    /**
     * This runs after the new-friend count. It always ends in setFriendNotice(unreadNotices,
     * newFriendCount), using 0 notices when the list is null or empty or the request fails.
     */
    private fun getNoticeMessageNoReadCount(newFriendCount: Int) {
        model?.getTeamMessage(getUid(), "get", "", object : OnResultLisenter<List<NoticeBean>?> {
            override fun success(t: List<NoticeBean>?) {
                if (t == null || t.isEmpty()) {
                    mView?.setFriendNotice(0, newFriendCount)
                } else {
                    var num = 0
                    t.forEach {
                        if (it.read_status == 0) {
                            num += 1
                        }
                    }
                    mView?.setFriendNotice(num, newFriendCount)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.setFriendNotice(0, newFriendCount)
            }
        })
    }

    override fun searchInvitedCode(code: String) {
        newFolderModel?.invitedCode2(getUid(), "search", code, 0, object : OnResultLisenter<FolderBean?> {
            override fun success(bean: FolderBean?) {
                // A null bean gives identity -1, and the check below skips it, so it shows the
                // not-found toast.
                val identity = bean?.identity ?: -1
                val folderId = bean?.folderId
                // An identity of 2 or lower counts as already a member. Only higher values go on
                // to join the folder.
                if (bean != null && identity <= 2) {
                    mView?.showToast("你已经加入该图板了!")
                } else {
                    if (folderId != null && folderId > 0) {
                        addTeamFolder(folderId)
                    } else {
                        mView?.showToast("没有搜索到该图板!")
                    }
                }
            }

            override fun error(code: Int, msg: String?) {
                // Error code 30099 gets its own invalid-or-expired toast. Other codes show the
                // server message.
                if (code == 30099) {
                    mView?.showToast("邀请码错误或已过期!")
                } else {
                    mView?.showToast(msg)
                }
            }
        })
    }

    private fun addTeamFolder(folderId: Int) {
        newFolderModel?.teamMember(getUid(), "join", "", folderId, object : OnResultLisenter<String?> {
            override fun success(t: String?) {
                mView?.addSuccess(folderId)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

}
