/*
 * Runs the SMS step of password recovery: getSmsCode requests a code for a phone number, and
 * checkSmsCode verifies the typed code, moving the view to the set-password screen when it
 * matches. Both treat a result as good only when it equals "success" exactly. Every path except a
 * successful check re-enables the matching button on the view. detachView clears the SMS model's
 * disposables after the base detach.
 */
package com.evnero.geomfrog.user.presenter

import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.contact.IForgetPwdContract
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.SmsCodeModel

/**
 * 忘记密码presenter
 */
class ForgetPwdPresenter : MyPresenter<IForgetPwdContract.View>(),
    IForgetPwdContract.Presenter {

    var smsModel: SmsCodeModel? = null

    override fun start() {
        super.start()
        smsModel = SmsCodeModel()
    }

    override fun getSmsCode(phone: String) {
        smsModel?.getSmsCode(phone, object : OnResultLisenter<String> {
            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
                // The code button is re-enabled on error as well as on both success branches, so
                // the user can always ask again.
                mView?.setVerifyCodeEnable(true)
            }

            override fun success(t: String?) {
                // Any other value, including null, counts as a failed send.
                if (t != null && "success" == t) {
                    mView?.showToast("短信已发送！")
                    mView?.setVerifyCodeEnable(true)
                } else {
                    mView?.showToast("短信发送失败！")
                    mView?.setVerifyCodeEnable(true)
                }
            }
        })
    }

    override fun checkSmsCode(phone: String, code: String) {
        smsModel?.checkSmsCode(phone, code, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                if (t != null && "success" == t) {
                    // The OK button is not re-enabled here, because the flow moves on to another
                    // screen.
                    mView?.goSetPwdActivity()
                } else {
                    mView?.showToast("验证码错误！")
                    mView?.setOkEnable(true)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast("验证出现错误！")
                mView?.setOkEnable(true)
            }

        }
        )
    }

    override fun detachView() {
        super.detachView()
        // Does nothing when start() never ran, because smsModel is then null.
        smsModel?.disposables?.clear()
    }
}
