/*
 * Saves a single profile field through UserModel and tells the view when the save succeeds.
 * start() must run first, because setUserInfo does nothing while userModel is null.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.user.contract.IEditUserNameContract

/**
 * 编辑用户信息presenter
 * 用于用户姓名编辑
 */
class EditUserNamePresenter : MyPresenter<IEditUserNameContract.View>(),
    IEditUserNameContract.Presenter {

    var userModel: UserModel? = null

    override fun start() {
        super.start()
        userModel = UserModel()
    }

    override fun setUserInfo(type: String, content: String) {
        userModel?.setMyInfo(getUid(), type, content,
            object : OnResultLisenter<String> {
                override fun success(t: String?) {
                    // Called for any success, whatever string comes back, including null.
                    mView?.setSuccess()
                }

                override fun error(code: Int, msg: String?) {

                }
            })
    }
}
