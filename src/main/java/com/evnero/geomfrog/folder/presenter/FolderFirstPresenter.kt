/*
 * Loads one folder's name and child folders through NewFolderModel and sends folder creation, card
 * move and folder operation requests, passing each server result back to the view. start() must
 * run first, because it builds both models. setFolderId must store a positive id before getFolder
 * does anything. The first page of getFolder caches parentId and rootId for callers. Image cards
 * go to AddCardModel, and the view is closed without waiting for the upload.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.AddCardModel
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.IFolderFirstContract

class FolderFirstPresenter : MyPresenter<IFolderFirstContract.View>(), IFolderFirstContract.Presenter {
    /**
     * Zero means no folder has been chosen yet; getFolder returns early while this is zero or
     * negative.
     */
    private var folderId: Int = 0
    private var newFolderModel: NewFolderModel? = null
    var parentId: Int = 0
    var rootId: Int = 0
    /**
     * This stays null if the view has no context when start() runs; addImageCard then still shows
     * its toast and closes the view, but nothing is uploaded.
     */
    var addCardModel: AddCardModel? = null
    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
        addCardModel = mView?.getContext()?.let { AddCardModel(it) }
    }

    override fun setFolderId(id: Int) {
        folderId = id
    }

    override fun getFolder(page: Int) {
        if (folderId <= 0 || newFolderModel == null)
            return
        newFolderModel?.getFolder(uid, page, folderId, false, "", object : OnResultLisenter<FolderBean> {
            override fun success(bean: FolderBean?) {
                if (bean == null)
                    return
                // Only page 0 updates the header state and the node list; for any other page this
                // callback returns without touching the view.
                if (page == 0) {
                    parentId = bean.parentId
                    rootId = bean.rootId
                    mView?.setFolderName(bean.name.toString())
                    mView?.setNode(bean.insideFolder)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    /**
     * The parent and root ids come from the caller rather than from the cached fields, so creation
     * does not depend on getFolder having finished.
     */
    override fun createInsideFolder(name: String, folderId: Int, rootId: Int) {
        newFolderModel?.createFolder(uid, name, "reverse", false, "", false, folderId, rootId, 0, object : OnResultLisenter<Int> {
            override fun success(t: Int?) {
                mView?.refresh()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    /**
     * The target folder id is turned into a string here, while the source id is forwarded exactly
     * as the caller built it.
     */
    override fun multiChoice(cardId: String, folderId_to: Int, folderId_from: String, type: String) {
        newFolderModel?.multiChoice(uid, type, cardId, folderId_to.toString(), folderId_from, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.multiChoiceSuccess()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun addImageCard(list: List<CardEditBean>, folderId: Int, memoId: Long, webUrl: String?) {
        // The toast and backActivity run straight away, before the upload could finish, so this
        // presenter never reports whether the upload worked.
        mView?.showToast("正在后台上传,请稍等...")
        addCardModel?.addCard(uid, folderId, list, memoId, webUrl)
        mView?.backActivity()
    }

    /**
     * A successful folder operation reuses the multi-choice success callback, so the view handles
     * both cases the same way.
     */
    override fun operateInsideFolder(folderId: Int, parentId: Int, rootId: Int, type: String) {
        newFolderModel?.operateFolder(uid, folderId, parentId, rootId, type, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.multiChoiceSuccess()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }
}
