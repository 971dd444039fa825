/*
 * Loads one folder's details for a cover screen and lets the user join it as a team folder.
 * setFolderId must come before getFolder, which returns at once for ids of zero or below. The
 * page-0 load fills the view and also saves parentId and rootId. addTeamFolder sends folderId,
 * parentId and rootId with the "join" operation, so it relies on that earlier load. When the join
 * succeeds, it marks the related notice as read through the contacts model.
 */
package com.evnero.geomfrog.folder.presenter

import android.text.TextUtils
import android.util.Log
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.user.ContactsModel
import com.evnero.geomfrog.folder.contract.IFolderCoverContract
import java.math.BigDecimal

class FolderCoverPresenter : MyPresenter<IFolderCoverContract.View>(), IFolderCoverContract.Presenter {


      private var newFolderModel: NewFolderModel? = null
    private var constactsModel: ContactsModel? = null
    /**
     * Set by setFolderId; zero means no folder has been chosen yet.
     */
    private var folderId: Int = 0
    /**
     * Copied from the page-0 folder response; stays zero until that load succeeds.
     */
    internal var parentId: Int = 0
    internal var rootId: Int = 0

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
        constactsModel = ContactsModel()
    }

    override fun setFolderId(id: Int) {
        folderId = id

    }

    override fun getFolder(page: Int) {
        Log.i("---folderId-2--", folderId.toString())
        if (folderId<=0)return
        newFolderModel?.getFolder(getUid(), page, folderId, false, "", object : OnResultLisenter<FolderBean> {
            override fun success(t: FolderBean?) {
                if (t == null) return
                // Only page 0 updates the view; responses for other pages are received but
                // ignored.
                if (page == 0) {
                    var cover = t.cover
                    var name = t.name
                    var description = t.description
                    var createTime = t.createTime
                    var size = t.size
                    var labels = t.labels
                    if (name != null) {
                        mView?.setFolderName(name)
                    }
                    // A null member list counts as zero members.
                    var num = t.members?.size ?:0
                    mView?.setMember(num, t.teamFolder)
                    mView?.setCardNum(t.fileCount)

                    if (labels != null) {
                        mView?.setLabels(labels)
                    }
                    if (description != null) {
                        mView?.setDesc(description)
                    }
                    parentId = t.parentId
                    rootId = t.rootId

                    mView?.setIdentity(t.identity, t.members)
                    // Without a cover, fall back to the first card's image
                    if (TextUtils.isEmpty(cover)) {
                        // With no cards, the cover stays empty or null and is still passed to the
                        // view.
                        if (t.cardsDetail != null && t.cardsDetail!!.size != 0) {
                            cover = t.cardsDetail!![0].fileUrl
                        }
                        mView?.setCover(cover)
                    } else {
                        mView?.setCover(cover)
                    }

                    mView?.setImageData(t.cardsDetail)

//setSize
                    if (size > 0) {
                        var b = BigDecimal(size).setScale(2,
                                BigDecimal.ROUND_HALF_UP)
                        mView?.setSize(b.toString() + " MB")
                    } else {
                        mView?.setSize("")
                    }
                    mView?.setCreateTime(createTime)
                }
            }

            override fun error(code: Int, msg: String?) {
                // Load errors appear as a toast with the model's message.
                mView?.showToast(msg)
            }
        })
    }

    override fun addTeamFolder(noticeId: Int) {
        newFolderModel?.operateFolder(getUid(), folderId, parentId, rootId, "join", object : OnResultLisenter<String> {
            override fun success(t: String?) {

                mView?.showToast("你已加入该团队图板")
                mView?.addTeamSuccess()
                //标记一下通知已读
                markNotice(noticeId)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }
    //标记一下通知已读
    private fun markNotice(msgId: Int) {
        // Called only after a successful join; the outcome of marking is ignored either way.
        constactsModel?.markFriendNotice(getUid(), msgId, "other", object : OnResultLisenter<String> {
            override fun success(t: String?) {

            }

            override fun error(code: Int, msg: String?) {

            }
        })
    }
}
