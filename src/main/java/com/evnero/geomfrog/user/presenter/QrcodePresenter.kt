/*
 * Handles the results of a scanned code for the current user. Depending on the call, it fetches
 * and shows the user's own profile, opens another user's page, or resolves an invite code to a
 * team folder and joins it. Both models are created in start(), so any call made before start()
 * does nothing because of the null-safe calls. Each result is sent to mView through callbacks. The
 * only chained step is searchInvitedCode, which calls addTeamFolder.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.user.contract.IQrcodeContract

class QrcodePresenter: MyPresenter<IQrcodeContract.View>(), IQrcodeContract.Presenter {

    var userModel: UserModel ?= null
    var newFolderModel: NewFolderModel ?= null

    override fun start() {
        super.start()
        userModel = UserModel()
        newFolderModel = NewFolderModel()
    }

    override fun getMyUserInfo() {
        // The first id is the user to look up and the second is the requester, so passing uid
        // twice fetches the current user's own profile.
        userModel?.getUserInfo(uid, uid, object: OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                t?.also {
                    if (t.errorCode == 0) {
                        // This local uid shadows the presenter's uid. The profile reaches the view
                        // only when the server returns a positive uid; a null or non-positive uid
                        // is dropped without any message.
                        val uid = t.data?.uid
                        if (uid != null && uid > 0) {
                            t.data?.let {myInfoBean ->
                                mView?.setUserInfo(myInfoBean)
                            }
                        }
                    } else {
                        mView?.showToast(t.errorInfo?.message)
                    }
                }
            }

            // Network errors are ignored here, so the view gets neither a profile nor a toast.
            override fun error(code: Int, msg: String?) {
            }
        })
    }

    override fun searchUser(targetId: Int) {
        userModel?.getUserInfo(targetId, uid, object: OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                t?.let {
                    if (t.errorCode == 0) {
                        // A missing data object or uid becomes 0. For example, data = null gives
                        // uid 0, which falls to the invalid-QR-code toast instead of navigating.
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
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

    override fun searchInvitedCode(code: String) {
        // Looks up the invite code with the "search" action. The callback either reports that the
        // user has already joined, starts the join, or reports that no board was found.
        newFolderModel?.invitedCode2(uid, "search", code, 0, object :OnResultLisenter<FolderBean> {
            override fun success(t: FolderBean?) {
                //查询是否已经加入该图板
                val identity = t?.identity
                val folderId = t?.folderId
                // An identity of 2 or lower means the user is already a member; only higher or
                // missing identities with a positive folderId go on to join.
                if (identity != null && identity <= 2) {
                    mView?.showToast("你已经加入该图板了!")
                } else if (folderId != null && folderId > 0) {
                    addTeamFolder(folderId)
                } else {
                    mView?.showToast("没有搜索到该图板!")
                }
            }

            override fun error(code: Int, msg: String?) {
                // Error code 30099 is shown as a wrong-or-expired invite code message. Any other
                // error shows the server's msg.
                if (code == 30099) {
                    mView?.showToast("邀请码错误或已过期!")
                } else {
                    mView?.showToast(msg)
                }
            }
        })
    }

    private fun addTeamFolder(folderId: Int) {
        // Joins with the "join" action and an empty users string. On success the view gets the
        // folderId from the search, not anything from the response t.
        newFolderModel?.teamMember(uid, "join", "", folderId, object: OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.addSuccess(folderId)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }
}
