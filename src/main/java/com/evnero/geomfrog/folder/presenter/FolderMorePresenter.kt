/*
 * Loads a folder's name and child folders and performs folder creation, card moves and folder
 * operations relative to that folder, passing server results back to the view. start() builds the
 * models. setFolderId stores the current folder, and getFolder then caches its parentId and rootId
 * from page 0. Unlike methods that take explicit ids, createInsideFolder and operateInsideFolder
 * use these stored fields. They therefore depend on setFolderId and a completed first page, since
 * rootId stays 0 until page 0 has loaded.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.AddCardModel
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.IFolderMoreContract

class FolderMorePresenter : MyPresenter<IFolderMoreContract.View>(), IFolderMoreContract.Presenter {
    private var folderId: Int = 0
    private var newFolderModel: NewFolderModel? = null
    var parentId: Int = 0
    var rootId: Int = 0
    var addCardModel: AddCardModel? = null
    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
        addCardModel = mView?.getContext()?.let { AddCardModel(it) }
    }

    override fun setFolderId(folderId: Int) {
        this.folderId = folderId
    }

    override fun getFolder(page: Int) {
        // Requests are skipped until a positive folder id is set and start() has created the
        // model.
        if (folderId <= 0 || newFolderModel == null)
            return
        newFolderModel?.getFolder(uid, page, folderId, false, "", object : OnResultLisenter<FolderBean> {
            override fun success(bean: FolderBean?) {
                if (bean == null)
                    return
                if (page == 0) {
                    parentId = bean.parentId
                    rootId = bean.rootId
                    // A null folder name leaves the current title unchanged instead of sending
                    // anything to the view.
                    bean.name?.let { mView?.setFolderName(it) }
                    mView?.setNode(bean.insideFolder)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun createInsideFolder(name: String) {
        // The new folder is created under the stored folderId with the cached rootId. If called
        // before page 0 has loaded, rootId is still 0.
        newFolderModel?.createFolder(uid, name, "reverse", false, "", false, folderId, rootId, 0, object : OnResultLisenter<Int> {
            override fun success(t: Int?) {
                mView?.refresh()
            }

            override fun error(code: Int, msg: String?) {
            }

        })
    }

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
        mView?.showToast("正在后台上传,请稍等...")
        addCardModel?.addCard(uid, folderId, list, memoId, webUrl)
        mView?.backActivity()
    }

    override fun operateInsideFolder(folderId_from: Int, type: String) {
        // The chosen folder goes in the folder-id slot, and the current folderId goes in the
        // parent-id slot, so the operation acts on folderId_from with this folder as its parent.
        newFolderModel?.operateFolder(uid, folderId_from, folderId, rootId, type, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.multiChoiceSuccess()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }
}
