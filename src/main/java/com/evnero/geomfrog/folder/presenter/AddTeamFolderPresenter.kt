/*
 * Lets the user join a team board from an invitation code, and opens a user's page from a scanned
 * id. searchInvitedCode looks the code up on the folder model. It uses the returned identity and
 * folder id to decide whether the user is already a member, the board is unknown, or the user may
 * join. Only in the last case does it call addTeamFolder, which sends the "join" request and
 * reports the folder id to the view. searchUser asks the user model for profile info and then
 * either opens the user centre or shows a toast. Both models are created in start, so every call
 * before start does nothing.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.folder.contract.IAddTeamFolderContract

class AddTeamFolderPresenter : MyPresenter<IAddTeamFolderContract.View>(), IAddTeamFolderContract.Presenter {
    /**
     * Despite the name, holds the NewFolderModel that serves both the code lookup and the join
     * request; null until start.
     */
    private var newFolderBean: NewFolderModel? = null
    private var userModel: UserModel? = null

    override fun start() {
        super.start()
        newFolderBean = NewFolderModel()
        userModel = UserModel()
    }

    override fun searchInvitedCode(code: String) {
        // The lookup is sent with action "search" and a trailing 0; the reply drives the three-way
        // choice below.
        newFolderBean?.invitedCode2(uid, "search", code, 0, object : OnResultLisenter<FolderBean> {
            override fun success(bean: FolderBean?) {
                // A missing bean gives identity -1 and no folder id; it skips the "already joined"
                // check and is reported as not found below.
                val identity = bean?.identity?:-1
                val folderId = bean?.folderId
                val parentId = bean?.parentId?:0
                val rootId = bean?.rootId?:0
                // On a real bean, an identity of 2 or lower counts as already joined, so no join
                // is sent; e.g. identity 3 with folderId 15 goes on to addTeamFolder(15, …).
                if (bean != null && identity <= 2) {
                    mView?.showToast("你已经加入该图板了!")
                    return
                }
                if (folderId != null && folderId > 0) {
                    addTeamFolder(folderId, parentId, rootId)
                } else {
                    mView?.showToast("没有搜索到该图板!")
                }
            }

            override fun error(code: Int, msg: String?) {
                // Error code 30099 gets a fixed invalid-or-expired message; any other code shows
                // the server's msg as it is.
                if (code == 30099) {
                    mView?.showToast("邀请码错误或已过期!")
                }else{
                    mView?.showToast(msg)
                }
            }

        })
    }

    private fun addTeamFolder(folderId: Int, parentId: Int, rootId: Int){
        // Sends the "join" action with an empty string before the folderId; on success the view
        // gets the folderId that was passed in, not anything from the reply.
        newFolderBean?.teamMember(uid, "join", "", folderId, object :OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.addSuccess(folderId)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun searchUser(targetId: Int) {
        userModel?.getUserInfo(targetId, uid, object : OnResultLisenter<RequestBean<MyInfoBean>> {
            // A null response shows nothing, a non-zero errorCode shows errorInfo's message, and
            // errorCode 0 still needs a positive uid before navigating.
            override fun success(t: RequestBean<MyInfoBean>?) {
                if (t != null) {
                    if (t.errorCode == 0) {
                        // This local uid shadows the presenter's own uid, so below it is the
                        // looked-up user's id, with 0 standing in for a missing one.
                        val uid = t.data?.uid?:0
                        if (uid > 0) {
                            //跳转到个人主页
                            mView?.goUserCenterActivity(uid)
                        } else {
                            mView?.showToast("识别到错误的二维码！")
                        }
                    }else{
                        mView?.showToast(t.errorInfo?.message)
                    }
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun detachView() {
        // The safe call on the model makes the cleanup a no-op when start never ran.
        super.detachView()
        newFolderBean?.clearDisposable()
    }
}
