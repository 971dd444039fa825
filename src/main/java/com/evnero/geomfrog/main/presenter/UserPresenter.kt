/*
 * Presenter that turns callbacks from the user and folder models into view calls: it loads the
 * current user's profile and points, resolves a scanned user id to the user center, joins a board
 * by invitation code, and logs out. start() must run first, because it builds the three models and
 * every request uses a safe call that quietly does nothing while they are null. Results reach the
 * view through mView, which is also null-checked, so a detached view just drops them. Joining by
 * code is a chain: a search request, then a join request for the folder that the search returns.
 */
package com.evnero.geomfrog.main.presenter

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.user.ContactsModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.main.contract.IUserContract

class UserPresenter: MyPresenter<IUserContract.View>(), IUserContract.Presenter{
    var userModel: UserModel? = null
    private var model: ContactsModel? = null
    private var newFolderModel: NewFolderModel? = null
    override fun start() {
        super.start()
        userModel = UserModel()
        model = ContactsModel()
        newFolderModel = NewFolderModel()
    }
    override fun getUserInfo() {
        // Passes uid as both the target and the requesting id. The view is updated only when
        // errorCode is 0 and the returned uid is positive. A zero code with a missing or
        // non-positive uid is dropped silently, and transport errors are ignored.
        userModel?.getUserInfo(uid, uid, object : OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                t?.also {
                    if (it.errorCode == 0) {
                        val uid = it.data?.uid
                        if (uid != null && uid > 0) {
                            it.data?.let { data ->
                                mView?.setUserInfo(data)
                            }
                        }
                    } else {
                        mView?.showToast(it.errorInfo?.message)
                    }
                }
            }
            override fun error(code: Int, msg: String?) {}
        })
    }
    override fun getUserPoint() {
        userModel?.getUserPoint(uid, object : OnResultLisenter<Int> {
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
    override fun searchUser(targetId: Int) {
        userModel?.getUserInfo(targetId, uid, object : OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                t?.let {
                    if (it.errorCode == 0) {
                        // A missing uid falls back to 0, so a response without data takes the
                        // invalid QR code toast branch instead of opening the user center.
                        val uid = it.data?.uid?:0
                        if (uid > 0) {
                            mView?.goUserCenterActivity(uid)
                        }else {
                            mView?.showToast("识别到错误的二维码！")
                        }
                    } else {
                        mView?.showToast(it.errorInfo?.message)
                    }
                }
            }
            override fun error(code: Int, msg: String?) {}
        })
    }
    override fun searchInvitedCode(code: String) {
        newFolderModel?.invitedCode2(uid, "search", code, 0, object :OnResultLisenter<FolderBean>{
            override fun success(bean: FolderBean?) {
                val identity = bean?.identity
                val folderId = bean?.folderId
                // An identity of 2 or less counts as already joined and returns before any join
                // request. A null bean leaves both values null and ends in the not-found toast.
                if (identity != null && identity <= 2) {
                    mView?.showToast("你已经加入该图板了!")
                    return
                }
                if (folderId!=null && folderId>0) {
                    addTeamFolder(folderId)
                }else {
                    mView?.showToast("没有搜索到该图板!")
                }
            }
            override fun error(code: Int, msg: String?) {
                // 30099: invitation code is wrong or expired
                if (code == 30099) {
                    mView?.showToast("邀请码错误或已过期!")
                }else {
                    mView?.showToast(msg)
                }
            }
        })
    }
    private fun addTeamFolder(folderId: Int) {
        newFolderModel?.teamMember(uid, "join", "", folderId, object : OnResultLisenter<String>{
            override fun success(t: String?) {
                // Reports the folderId captured from the search, not the response string.
                mView?.addSuccess(folderId)
            }
            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }
    override fun logout() {
        // Both callbacks are empty, so the view gets no feedback whether logout succeeds or fails.
        userModel?.logoutAccout(uid, object : OnResultLisenter<String> {
            override fun success(t: String?) {}

            override fun error(code: Int, msg: String?) {}

        })
    }

}
