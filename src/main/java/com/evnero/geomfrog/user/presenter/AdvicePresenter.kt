/*
 * Submits the user's advice. Any picked image paths are uploaded first, and the returned image
 * string is trimmed of a leading comma. The text and images are then sent through the user model,
 * and on success the view shows a toast and goes back. start must run first because both models
 * are created there, and the upload model is only built when the view supplies a context.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.UploadFileModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.user.contract.IAdviceContract

class AdvicePresenter: MyPresenter<IAdviceContract.View>(), IAdviceContract.Presenter {

    private var uploadModel: UploadFileModel? = null
    private var userModel: UserModel? = null

    override fun start() {
        super.start()
        userModel = UserModel()
        uploadModel = mView?.getContext()?.let { UploadFileModel(it) }
    }

    override fun sendAdvice(content: String, list: MutableList<String>) {
        // Only the first "add" entry is removed, and it is removed from the caller's own list, so
        // ["a","add"] leaves just ["a"] to upload.
        if (list.indexOf("add") >= 0){
            list.removeAt(list.indexOf("add"))
        }
        if (list.size > 0){
            uploadModel?.uploadListFiles(list, object : OnResultLisenter<String> {
                override fun success(t: String?) {
                    t?.run {
                        var images = this
                        // Only one leading comma is dropped, so ",x,y" becomes "x,y".
                        if (images.startsWith(",")) images = images.replaceFirst(",","")
                        send(content, images)
                    }
                }

                // A failed upload still sends the advice, just with an empty image string.
                override fun error(code: Int, msg: String?) {
                    send(content, "")
                }
            })
        }else{
            send(content, "")
        }
    }

    private fun send(content: String, images: String){
        userModel?.sendAdvice(getUid(), content, images, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                mView?.showToast("发送成功，感谢您的建议！")
                mView?.back()
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }
        })
    }
}
