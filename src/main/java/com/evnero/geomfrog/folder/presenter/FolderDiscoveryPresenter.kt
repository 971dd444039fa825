/*
 * Loads one folder's details, including its cards, and pushes the name, cards, member count, card
 * count, labels, description, size and creation time to the view, skipping a name, labels or
 * description that are null. setFolderId must run first, and getFolder returns without a request
 * while the id is zero or below; the model exists only after start(). Every page's response
 * updates the view, not only page 0.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.folder.contract.IFolderDiscoveryContract
import java.math.BigDecimal

class FolderDiscoveryPresenter : MyPresenter<IFolderDiscoveryContract.View>(), IFolderDiscoveryContract.Presenter {

    private var folderId: Int = 0
    private var newFolderModel: NewFolderModel? = null

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
    }

    override fun setFolderId(id: Int) {
        folderId = id
    }

    override fun getFolder(page: Int) {
        if (folderId <= 0) return
        newFolderModel?.getFolder(getUid(), page, folderId, false, "", object : OnResultLisenter<FolderBean> {
            override fun success(t: FolderBean?) {
                // A null response leaves the view unchanged.
                if (t == null) return
                var name = t.name
                if (name != null) {
                    mView?.setFolderName(name)
                }
                // Cards are passed on as received, null included.
                mView?.setCards(t.cardsDetail)
                // Missing members count as zero.
                var num = t.members?.size ?: 0
                mView?.setMember(num, t.teamFolder)
                mView?.setCardNum(t.fileCount)

                var labels = t.labels
                if (labels != null) {
                    mView?.setLabels(labels)
                }
                var description = t.description
                if (description != null) {
                    mView?.setDesc(description)
                }

                var size = t.size
                // Size gets two decimals with half-up rounding, so 3 becomes "3.00 MB"; a size of
                // zero or below blanks the field.
                if (size > 0) {
                    var b = BigDecimal(size).setScale(2,
                            BigDecimal.ROUND_HALF_UP)
                    mView?.setSize(b.toString() + " MB")
                } else {
                    mView?.setSize("")
                }
                mView?.setCreateTime(t.createTime)
            }

            override fun error(code: Int, msg: String?) {
                // Failures show the model's message as a toast.
                mView?.showToast(msg)
            }
        })
    }
}
