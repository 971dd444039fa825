/*
 * Loads the user's labels and hands selected images over to be uploaded as cards into a folder.
 * The labels come from UserModel. The upload goes to AddCardModel, which is built from the view's
 * context in start.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.AddCardModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.folder.contract.ICardEditContract

class CardEditPresenter:MyPresenter<ICardEditContract.View>() ,ICardEditContract.Presenter{
    private var userModel: UserModel? = null
    /**
     * Stays null if the view had no context at start, and then the addCard call is skipped.
     */
    private var addCardModel : AddCardModel ? = null

    override fun start() {
        super.start()
        userModel = UserModel()
        addCardModel = mView?.getContext()?.let { AddCardModel(it) }
    }

    override fun getMyLabels() {
        userModel?.getMyLabels(uid,object : OnResultLisenter<List<String>>{
            override fun success(t: List<String>?) {
                // A null label list leaves the view untouched.
                if(t != null) {
                    mView?.setLabels(t)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun addImageCard(list: List<CardEditBean>?, folderId: Int) {
        // Null and empty selections are both refused with the same toast before anything is sent.
        if(list == null) {
            mView?.showToast("你还没有选择图片！")
            return
        }
        if(list.size == 0) {
            mView?.showToast("你还没有选择图片！")
            return
        }
        // The toast and back run right after addCard is called, with no result from it awaited
        // here.
        mView?.showToast("正在后台上传,请稍等...")
        addCardModel?.addCard(uid,folderId,list,0)
        mView?.back()
    }
}
