/*
 * Loads the user's folders page by page, toggles pinning, removes folders, picks a cover from
 * local images, and resolves scanned user ids and invite codes into navigation or a join. start
 * must run first because it builds the models from the view's context; until then every request
 * method quietly does nothing through the safe calls. Each request sends the inherited uid and
 * reports back through view callbacks or a toast.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.bean.LocalFileBean
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.bean.SpaceBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.LocalFilesModel
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.folder.contract.ISpaceContract

class SpacePresenter : MyPresenter<ISpaceContract.View>(), ISpaceContract.Presenter {

    private var newFolderModel: NewFolderModel? = null
    private var localModel: LocalFilesModel? = null
    private var dbManager: DBManager? = null
    private var userModel: UserModel? = null

    override fun start() {
        super.start()
        localModel = LocalFilesModel(mView?.getContext())
        dbManager = DBManager.getInstance(mView?.getContext())
        userModel = UserModel()
        newFolderModel = NewFolderModel()
    }

    /**
     * The folder count is only pushed for page 0 with a non-null result. The list is pushed on
     * every success, so a null response hands the view a null list.
     */
    override fun getMySpace(page: Int) {
        newFolderModel?.getMySpace(uid, page, object : OnResultLisenter<SpaceBean> {

            override fun success(t: SpaceBean?) {
                if (t != null && page == 0) {
                    mView?.setFoldersNum(t.foldersNum)
                }
                mView?.setFoldersData(t?.folders)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun onTopFolder(folderId: Int, isTop: Boolean) {
        // Works as a toggle: a folder that is already pinned (isTop true) is sent "deltop", and an
        // unpinned one is sent "top".
        val operate: String = if (isTop) "deltop" else "top"
        newFolderModel?.setFolder(uid, folderId, operate, "", object : OnResultLisenter<String?> {
            override fun success(t: String?) {
                if (t != null) {
                    mView?.refreshData()
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun deleteFolder(folderId: Int, content: String, parentId: Int, rootId: Int) {
        // content is only spliced into the success toast, and the removal is sent with the given
        // parentId and rootId. A null success result neither toasts nor refreshes.
        newFolderModel?.operateFolder(uid, folderId, parentId, rootId, "remove", object : OnResultLisenter<String?> {
            override fun success(t: String?) {
                if (t != null) {
                    mView?.showToast("该图板已$content!")
                    mView?.refreshData()
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun getLocalFiles() {
        // Only the first image becomes the cover, and a missing path falls back to an empty
        // string. An empty list or an error leaves the cover unchanged.
        localModel?.loadImage(0, object : OnResultLisenter<MutableList<LocalFileBean>?> {
            override fun success(t: MutableList<LocalFileBean>?) {
                if (t != null && t.size > 0) {
                    mView?.setWeinXinCover(t[0].path ?: "")
                }
            }

            override fun error(code: Int, msg: String?) {
            }
        })
    }

    override fun searchUser(targetId: Int) {
        userModel?.getUserInfo(targetId, uid, object : OnResultLisenter<RequestBean<MyInfoBean>?> {
            override fun success(requestBean: RequestBean<MyInfoBean>?) {
                requestBean?.let {
                    // Navigation needs both errorCode 0 and a uid above 0. Missing data or a
                    // missing uid becomes 0 and gets the bad-code toast. A null requestBean or a
                    // transport error gives no feedback.
                    if (it.errorCode == 0) {
                        val userId: Int = it.data?.uid ?: 0
                        if (userId > 0) {
                            mView?.goUserCenterActivity(userId)
                        } else {
                            mView?.showToast("识别到错误的二维码！")
                        }
                    } else {
                        mView?.showToast(it.errorInfo?.message)
                    }
                }

            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }

    override fun searchInvitedCode(code: String) {
        newFolderModel?.invitedCode2(uid, "search", code, 0, object : OnResultLisenter<FolderBean?> {
            override fun success(bean: FolderBean?) {
                // A null bean gets identity -1, but the null check keeps it out of the first
                // branch. Example: identity 1 gives the already-joined toast, identity 3 with
                // folderId 12 calls addTeamFolder(12), and identity 3 with folderId 0 or null
                // reports nothing found.
                val identity: Int = bean?.identity ?: -1
                val folderId: Int? = bean?.folderId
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

            override fun error(count: Int, msg: String?) {
                // Error code 30099 gets its own fixed message, and every other code shows the
                // server's message.
                if (count == 30099) {
                    mView?.showToast("邀请码错误或已过期!")
                } else {
                    mView?.showToast(msg)
                }
            }
        })
    }

    /**
     * Second step of joining by invite code. addSuccess fires on any success, even a null result,
     * and failures are silent.
     */
    private fun addTeamFolder(folderId: Int) {
        newFolderModel?.teamMember(uid, "join", "", folderId, object : OnResultLisenter<String?> {
            override fun success(t: String?) {
                mView?.addSuccess(folderId)
            }

            override fun error(count: Int, msg: String?) {

            }
        })
    }


}
