/*
 * Checks the picked images, starts the card upload through AddCardModel and closes the screen
 * without waiting for any result.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.AddCardModel
import com.evnero.geomfrog.folder.contract.IUploadFilesContract

class UploadFilesPresenter : MyPresenter<IUploadFilesContract.View>(), IUploadFilesContract.Presenter {

    private var addCardModel: AddCardModel? = null

    override fun start() {
        super.start()
        // Stays null if the view has no context at start. addImageCard then still toasts and
        // closes the screen, but uploads nothing.
        addCardModel = mView?.getContext()?.let { AddCardModel(it) }
    }

    override fun addImageCard(list: MutableList<CardEditBean>?, folderId: Int) {
        // A null list and an empty list get the same toast and stop here.
        if (list == null){
            mView?.showToast("你还没有选择图片！")
            return
        }else if (list.size == 0){
            mView?.showToast("你还没有选择图片！")
            return
        }

        mView?.showToast("正在后台上传,请稍等...")
        // No callback is passed, so this presenter never learns whether the upload succeeds.
        addCardModel?.addCard(uid, folderId, list, 0L)

        mView?.backActivity()
    }
}
