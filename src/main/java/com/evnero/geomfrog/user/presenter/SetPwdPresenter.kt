/*
 * Submits a phone number and a new password through UserModel and turns the reply into view
 * actions. Only the exact reply "success" leads to the login screen; any other reply, including
 * null, shows a code-error toast and re-enables the OK button, as an error does. detachView also
 * clears the model's disposables after the base detach.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.contact.ISetPwdContract
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.user.UserModel

class SetPwdPresenter:MyPresenter<ISetPwdContract.View>(),ISetPwdContract.Presenter{
    private var model:UserModel?=null
    override fun start() {
        super.start()
        model= UserModel()
    }
    override fun detachView() {
        super.detachView()
        model?.disposables?.clear()
    }

    override fun updatePassword(phone: String, pwd: String) {
        model?.updatePassword(phone,pwd,object : OnResultLisenter<String>{
            override fun error(code: Int, msg: String?) {
                mView?.showToast("设置失败！")
                mView?.setOkEnable(true)
            }

            override fun success(t: String?) {
                // A non-null reply other than "success" is treated as a wrong verification code.
                if (t!=null&&"success"==t){
                    mView?.showToast("设置成功，请重新登录！")
                    mView?.goLoginActivity()
                }else{
                    mView?.showToast("验证码错误！")
                    mView?.setOkEnable(true)
                }

            }

        })
    }
}
