/*
 * Drives the edit-profile screen: start() creates the user model and, when the view has a context,
 * the upload model, after which the view can load the current profile, save one field, or upload a
 * new avatar. Avatar upload chains two requests: the string returned by uploadFile is saved as the
 * "photo" field, and only that field's success updates the head image. Every result arrives
 * through a listener callback, and view updates are skipped whenever mView is null.
 */
package com.evnero.geomfrog.user.presenter

import android.util.Log

import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.bean.RequestBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.UploadFileModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.user.contract.IEditUserInfoContract

/**
 * 编辑用户信息presenter
 */
class EditUserInfoPresenter : MyPresenter<IEditUserInfoContract.View>(),
    IEditUserInfoContract.Presenter {

    var userModel: UserModel? = null
    private var uploadModel: UploadFileModel? = null

    override fun start() {
        super.start()
        userModel = UserModel()
        // UploadFileModel needs a Context, so uploadModel stays null if the view or its context is
        // missing at start(), and uploadHeadFile then does nothing.
        uploadModel = mView?.getContext()?.let { UploadFileModel(it) }
    }

    override fun getUserInfo() {
        // The same getUid() value is passed in both positions, which searchUser fills with the
        // target and the caller, so this loads the caller's own profile.
        userModel?.getUserInfo(getUid(), getUid(), object : OnResultLisenter<RequestBean<MyInfoBean>> {
            override fun success(t: RequestBean<MyInfoBean>?) {
                t?.also {
                    val errorCode = t.errorCode

                    if (errorCode == 0) {
                        // The profile reaches the view only when errorCode is 0 and uid is
                        // positive; a uid of 0 or null is dropped without a message, while a
                        // non-zero errorCode shows errorInfo's message.
                        if (t.data?.uid != null && (t.data?.uid!! > 0)) {
                            t.data?.let {
                                mView?.setUserInfo(it)
                            }
                        }
                    } else {
                        mView?.showToast(t.errorInfo?.message)
                    }
                }
            }
            override fun error(code: Int, msg: String?) {

            }
        })
    }

    override fun setUserInfo(type: String, content: String) {
        userModel?.setMyInfo(getUid(), type, content,
            object : OnResultLisenter<String> {
                override fun success(t: String?) {
                    // Other field types succeed without any view update.
                    if ("photo" == type) {
                        mView?.updateUserHead(content)
                    }
                }

                override fun error(code: Int, msg: String?) {
                    mView?.showToast(msg)
                }
            })
    }

    override fun uploadHeadFile(path: String) {
        uploadModel?.uploadFile(path, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                if (t != null) {
                    Log.i("----t----", t)
                    // The uploaded result becomes the new "photo" value, and its success then
                    // passes the same string to updateUserHead.
                    setUserInfo("photo", t)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
            }

        })
    }

}
