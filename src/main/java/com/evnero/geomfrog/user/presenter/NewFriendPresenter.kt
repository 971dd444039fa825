/*
 * Backs the new-friend screen: it lists new-friend entries, adds a friend, marks a friend notice
 * as handled, looks up a user by id, and joins a team folder by invite code. start() creates the
 * three models that every call needs. searchInvitedCode chains into the private addTeamFolder only
 * when the search shows the user is not yet a member and returns a positive folder id.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.NewFriendBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.user.ContactsModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.user.contract.INewFriendContact

class NewFriendPresenter:MyPresenter<INewFriendContact.View>(), INewFriendContact.Presenter {

    private var model:ContactsModel?=null
    private var userModel:UserModel? = null
    private var newFolderModel:NewFolderModel?=null

    override fun start() {
        super.start()
        model =  ContactsModel()
        userModel = UserModel()
        newFolderModel = NewFolderModel()
    }

    override fun getNewFriendList() {
        // Uses the "newFriends" action with an empty extra argument. The result, or null, goes
        // straight to the view, and failures are silent.
        model?.myFriends3(getUid(),"newFriends","",object :OnResultLisenter<List<NewFriendBean>>{
            override fun success(t: List<NewFriendBean>?) {
                getMView()?.setData(t?.toMutableList())
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

    override fun addFriend(friendId: Int) {
        // The id is sent as a string. The list is not reloaded after adding, so only the toast
        // reflects success.
        model?.myFriends2(getUid(),"add",friendId.toString(),object :OnResultLisenter<String>{
            override fun success(t: String?) {
                getMView()?.showToast("添加好友成功！")
            }

            override fun error(code: Int, msg: String?) {
                getMView()?.showToast(msg)
            }
        })
    }

    override fun markMessageRead(msgId: Int) {
        model?.markFriendNotice(getUid(), msgId, "friend", object : OnResultLisenter<String> {
            override fun success(t: String?) {
                getMView()?.showToast("已处理！")
                // The list is reloaded so the handled entry shows its new state; a failure to mark
                // it is silent.
                getNewFriendList()
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

    override fun searchUser(targetId: Int) {
        userModel?.getUserInfo(targetId,getUid(),object :OnResultLisenter<RequestBean<MyInfoBean>>{
            override fun success(t: RequestBean<MyInfoBean>?) {
                t?.let {
                    if (it.errorCode==0) {
                        // With errorCode 0, a missing or non-positive uid counts as 0 and is
                        // reported as an unrecognised QR code. A nonzero code shows the server's
                        // errorInfo message instead.
                        var id = it.data?.uid?: 0
                        if (id > 0) {
                            getMView()?.goUserCenterActivity(id)
                        }else{
                            getMView()?.showToast("识别到错误的二维码！")
                        }
                    } else {
                        getMView()?.showToast(it.errorInfo?.message)
                    }
                }
            }

            // Request-level failures are ignored, so the user sees nothing.
            override fun error(code: Int, msg: String?) {
            }
        })
    }

    override fun searchInvitedCode(code: String) {
        newFolderModel?.invitedCode2(getUid(),"search",code,0,object :OnResultLisenter<FolderBean>{
            override fun success(bean: FolderBean?) {
                var  identity = bean?.identity //自己的身份
                var flderId = bean?.folderId
                // An identity of 2 or less means already joined and stops here. For example,
                // identity 2 returns, while identity 3 or null goes on to the folder id check.
                if(identity!=null&&identity<=2){
                    getMView()?.showToast("你已经加入该图板了!")
                    return
                }
                // The folder id must be present and above 0; null or 0 shows the not-found toast.
                if(flderId!=null&&flderId>0)addTeamFolder(flderId)
                else getMView()?.showToast("没有搜索到该图板!")
            }

            override fun error(code: Int, msg: String?) {
                // Error code 30099 is shown as an invalid or expired invite code, and any other
                // code shows the model's message.
                if(code==30099){
                    getMView()?.showToast("邀请码错误或已过期!")
                }else
                    getMView()?.showToast(msg)
            }
        })
    }

    /**
     * Sends a "join" request with an empty second argument. On success the view is given the
     * folder id that was joined.
     */
    private fun addTeamFolder(folderId: Int){
        newFolderModel?.teamMember(getUid(),"join","",folderId,object :OnResultLisenter<String>{
            override fun success(t: String?) {
                getMView()?.addSuccess(folderId)
            }

            override fun error(code: Int, msg: String?) {
                getMView()?.showToast(msg)
            }
        })
    }
}
