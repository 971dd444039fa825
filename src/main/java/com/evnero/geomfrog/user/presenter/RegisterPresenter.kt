/*
 * Runs a three-step account registration: request an SMS code, verify it, then create the account.
 * checkSmsCode calls registerAccount only after the code is confirmed, so the account is never
 * created before verification. Every failure path re-enables the SMS or register button so the
 * user can retry. detachView clears pending work on both models.
 */
package com.evnero.geomfrog.user.presenter

import android.text.TextUtils
import com.evnero.geomfrog.base.bean.RegisterResultBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.contact.IRegisterContract
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.SmsCodeModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpMyInfo

class RegisterPresenter : MyPresenter<IRegisterContract.View>(), IRegisterContract.Presenter {

    var userModel: UserModel ?= null
    var smsModel: SmsCodeModel ?= null

    override fun start() {
        super.start()
        userModel = UserModel()
        smsModel = SmsCodeModel()
    }

    /**
     * 获取验证码
     */
    override fun getSmsCode(phone: String) {
        smsModel?.getSmsCode(phone, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                // Only the exact string "success" counts as sent. A null or any other reply shows
                // the failure toast. The button is re-enabled either way, but the countdown timer
                // starts only on success.
                if (t != null && "success" == t) {
                    mView?.showToast("短信已发送！")
                    mView?.setVerifyCodeEnable(true)
                    mView?.startSmsCodeTimer()
                } else {
                    mView?.showToast("短信发送失败！")
                    mView?.setVerifyCodeEnable(true)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast(msg)
                mView?.setVerifyCodeEnable(true)
            }
        })
    }

    /**
     * 检查验证码
     */
    override fun checkSmsCode(phone: String, pwd: String, code: String, name: String) {
        smsModel?.checkSmsCode(phone, code, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                // Same exact "success" check as for sending. Only a match moves on to
                // registerAccount; anything else re-enables the register button.
                if (t != null && "success" == t) {
                    //验证码验证成功，开始注册
                    registerAccount(phone, pwd, name)
                } else {
                    mView?.showToast("验证码错误！")
                    mView?.setRegisterBtnEnable(true)
                }
            }

            // Any network or server error is reported as a generic verification error, and msg is
            // not shown.
            override fun error(code: Int, msg: String?) {
                mView?.showToast("验证出现错误！")
                mView?.setRegisterBtnEnable(true)
            }
        })
    }

    /**
     * 注册
     */
    private fun registerAccount(phone: String, pwd: String, name: String) {
        userModel?.registerAccout(phone, pwd, name, object : OnResultLisenter<RegisterResultBean> {
            override fun success(t: RegisterResultBean?) {
                // TextUtils.isEmpty is true for null as well as "", so a missing or blank uid is
                // treated as a failed registration.
                if (t != null && !TextUtils.isEmpty(t.uid)) {
                    mView?.showToast("注册成功,请登录！")
                    // The stored flag is set to true before the app moves to the login screen.
                    SpMyInfo.setSetUserInfo(true)
                    mView?.goLoginActivity()
                } else {
                    mView?.showToast("注册失败！")
                    mView?.setRegisterBtnEnable(true)
                }
            }

            override fun error(code: Int, msg: String?) {
                // Code 20005 means the account already exists. Other codes show the server
                // message. Both paths then re-enable the register button.
                if (20005 == code) {
                    mView?.showToast("该帐号已存在！")
                } else {
                    mView?.showToast(msg)
                }
                mView?.setRegisterBtnEnable(true)
            }
        })
    }

    /**
     * Calls super first, then clears each model's disposables so callbacks from unfinished
     * requests are not delivered after detach.
     */
    override fun detachView() {
        super.detachView()
        userModel?.disposables?.clear()
        smsModel?.disposables?.clear()
    }
}
