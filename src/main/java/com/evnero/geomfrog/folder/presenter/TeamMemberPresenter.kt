/*
 * Loads a folder's member list and removes members. It keeps the folder id, the caller's identity
 * and the last loaded list as state. setFolderId must give a positive id before getFolder sends
 * anything, and the removal rules follow identity, which only changes after a successful
 * getFolder. Leaving the folder also posts a refresh event on the default EventBus.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.eventbus.RefreshSpaceEvent
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.ITeamMemberContract

import org.greenrobot.eventbus.EventBus

class TeamMemberPresenter : MyPresenter<ITeamMemberContract.View>(), ITeamMemberContract.Presenter {

    private var folderId = 0
    private var newFolderModel: NewFolderModel? = null
    /**
     * Starts at 5, so before any load removeTeamMember only lets the user remove themselves.
     */
    private var identity = 5
    private var data: MutableList<FolderBean.MemberBean>? = null

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
    }

    override fun setFolderId(id: Int) {
        folderId = id
    }

    override fun getFolder(page: Int) {
        if (folderId <= 0){
            return
        }
        newFolderModel?.getFolder(uid, page, folderId, false, "", object : OnResultLisenter<FolderBean?> {
            override fun success(t: FolderBean?) {
                if (t == null){
                    return
                }
                mView?.setFolderOwner(t.creatorInfo?.uid ?: 0)
                // Each success replaces the list with a fresh copy of members, so a null members
                // field leaves an empty list rather than the old one.
                data = ArrayList()
                t.members?.let {
                    data?.addAll(it)
                }
                identity = t.identity
                mView?.setTeamMember(data)
            }

            override fun error(count: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun removeTeamMember(memberId: Int) {
        //identity >= 1 时只能移除自己（退出该图板）
        if (identity >= 1) {
            if (uid == memberId) {
                // Self-removal uses operateFolder's "remove" with parent and root 0, the same
                // operation SpacePresenter uses to delete folders.
                newFolderModel?.operateFolder(uid,folderId,0,0,"remove",object : OnResultLisenter<String?> {
                    override fun success(bean: String?) {
                        if (bean != null) {
                            mView?.showToast("已退出该文件版!")
                            mView?.removeSuccess(memberId)
                            EventBus.getDefault().post(RefreshSpaceEvent(true))
                        }
                    }

                    override fun error(count: Int, msg: String?) {
                        mView?.showToast(msg)
                    }

                })
            }else{
                mView?.showToast("无修改权限！")
            }
        } else {
            // With identity 0 or below, any member can be deleted. The id is sent as text, so 7
            // becomes "7".
            newFolderModel?.teamMember(uid, "delete", memberId.toString(), folderId, object : OnResultLisenter<String?> {
                override fun success(t: String?) {
                    // Reloads page 0 to rebuild data. That call is asynchronous, so removeSuccess
                    // reaches the view before the new list does.
                    getFolder(0)
                    mView?.removeSuccess(memberId)
                }

                override fun error(count: Int, msg: String?) {
                    mView?.showToast(msg)
                }

            })
        }
    }

    /**
     * Returns the presenter's own list, not a copy. The next getFolder success replaces it.
     */
    fun getData(): MutableList<FolderBean.MemberBean>? {
        return data
    }

    fun setData(data: MutableList<FolderBean.MemberBean>?) {
        this.data = data
    }
}
