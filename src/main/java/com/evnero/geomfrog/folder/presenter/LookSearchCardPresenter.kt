/*
 * Adds a card found by search to a folder through NewFolderModel. addImageCard copies an existing
 * card by its id. The private uploadFile, createCard and collectCard steps chain a file upload,
 * card creation and the copy into the folder, each step passing its string result to the next.
 */
package com.evnero.geomfrog.folder.presenter

import com.evnero.geomfrog.base.bean.AISearchBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.card.DownloadModel
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.function.UploadFileModel
import com.evnero.geomfrog.folder.contract.ILookSearchCardContract

class LookSearchCardPresenter : MyPresenter<ILookSearchCardContract.View>(),
    ILookSearchCardContract.Presenter {
    var newFolderModel: NewFolderModel? = null
    var uploadFileModel: UploadFileModel? = null
    var downloadModel: DownloadModel? = null

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
        // These models stay null when the view has no context, and calls on them are then skipped.
        uploadFileModel = mView?.getContext()?.let { UploadFileModel(it) }
        downloadModel = mView?.getContext()?.let { DownloadModel(it) }
    }

    override fun addImageCard(bean: AISearchBean.AiCardBean, folderId: Int) {
        collectCard(folderId,bean.cardid.toString())
    }

    private fun uploadFile(path : String,name : String,folderId: Int){
        uploadFileModel?.uploadFile(path,object :OnResultLisenter<String>{
            override fun success(t: String?) {
                // The returned string becomes the new card's path; a null result or an error ends
                // the chain without a message.
                if (t != null)
                    createCard(t,name,folderId)
            }
            override fun error(code: Int, msg: String?) {

            }
        })
    }

    private fun createCard(path: String,name : String,folderId: Int){
        newFolderModel?.addCard(getUid(),path,name,"","","",object : OnResultLisenter<String> {
            override fun success(t: String?) {
                // An empty or null card id makes collectCard return without sending a request.
                collectCard(folderId,t?:"")
            }
            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    private fun collectCard(folderId: Int,cardId : String){
        if (cardId.isEmpty())
            return
        // Sends the card id and target folder id with the "copy" operation; success shows a fixed
        // confirmation toast, and an error shows the server message.
        newFolderModel?.multiChoice(getUid(),"copy",cardId,folderId.toString(),"",object :OnResultLisenter<String>{
            override fun success(t: String?) {
                mView?.showToast("已收藏！")
            }
            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }
}
