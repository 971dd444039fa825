/*
 * Runs a folder's settings screen. getFolder loads page 0 of the folder, keeps its id, parentId
 * and rootId, and hands the whole FolderBean to the view. setFolder, uploadFile and deleteFolder
 * all act on that stored folder, so they send id 0 until getFolder has been called with a positive
 * id. Changing the cover takes two steps: uploadFile sends the file, then the string it returns is
 * saved through setFolder as the "cover" value. start creates both models, and calls made before
 * it do nothing.
 */
package com.evnero.geomfrog.folder.presenter

import android.text.TextUtils
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.model.function.UploadFileModel
import com.evnero.geomfrog.folder.contract.IFolderSetContract

class FolderSetPresenter : MyPresenter<IFolderSetContract.View>(), IFolderSetContract.Presenter {

    private var newFolderModel: NewFolderModel? = null
    private var uploadModel: UploadFileModel? = null

    //当前点击的folderId
    private var folderId = 0
    //当前图板的父图板ID
    private var parentId = 0
    //当前图板的根图板ID
    private var rootId = 0

    override fun start() {
        super.start()
        newFolderModel = NewFolderModel()
        uploadModel = mView?.getContext()?.let { UploadFileModel(it) }
    }

    override fun getFolder(folderId: Int) {
        if (folderId <= 0) {
            return
        }
        // The id is stored before the request is sent, so settings use it even if the load fails;
        // parentId and rootId are set only when the load succeeds.
        this.folderId = folderId
        newFolderModel?.getFolder(uid, 0, folderId, false, "", object : OnResultLisenter<FolderBean?> {
            override fun success(t: FolderBean?) {
                t ?: return
                parentId = t.parentId
                rootId = t.rootId
                mView?.setFolder(t)
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

    override fun setFolder(type: String, value: String) {
        newFolderModel?.setFolder(uid, folderId, type, value, object : OnResultLisenter<String?> {
            // Success is silent; only failures reach the view.
            override fun success(t: String?) {

            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

    override fun uploadFile(path: String) {
        if (TextUtils.isEmpty(path)) {
            mView?.showToast("文件地址为空！")
            return
        }
        uploadModel?.uploadFile(path, object : OnResultLisenter<String?> {
            override fun success(t: String?) {
                // A null upload result leaves the cover unchanged and shows no message.
                t?.let { setFolder("cover", it) }
            }

            override fun error(code: Int, msg: String?) {
                // The server's message is replaced by a fixed retry prompt.
                mView?.showToast("上传失败，请重试！")
            }
        })
    }

    override fun deleteFolder() {
        newFolderModel?.operateFolder(uid, folderId, parentId, rootId, "remove", object: OnResultLisenter<String?> {
            override fun success(t: String?) {
                // A null result shows nothing, and deleteSuccess is not called.
                t?.let {
                    mView?.showToast("该图板已删除!")
                    mView?.deleteSuccess()
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }

}
