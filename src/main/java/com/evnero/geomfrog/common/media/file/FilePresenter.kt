/*
 * `start` builds the `AddCardModel` from the view's context, so it must run before `uploadFile`;
 * otherwise `model` is null and `addCard` is skipped. `uploadFile` wraps the path in one
 * `CardEditBean`, sends it with the view's folderId, or 0 if the view is gone, and closes the
 * screen without waiting.
 */
package com.evnero.geomfrog.common.media.file

import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.AddCardModel

/**
 * @ClassName FilePresenter
 */
class FilePresenter : MyPresenter<IFileContract.View>(), IFileContract.Presenter {

    private var model: AddCardModel? = null

    override fun start() {
        super.start()
        model = mView?.getContext()?.let { AddCardModel(it) }
    }

    override fun uploadFile(path: String) {

        mView?.showToast("文件正在后台上传...")
        val list = ArrayList<CardEditBean>()
        list.add(CardEditBean(path))
        model?.addCard(uid, mView?.folderId ?: 0, list, 0)
        // `result()` is called right after `addCard` returns, without waiting for the upload, so
        // the screen closes while the upload goes on in the background.
        mView?.result()
    }
}
