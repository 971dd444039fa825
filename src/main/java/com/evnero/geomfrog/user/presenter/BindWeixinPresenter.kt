/*
 * Binds a phone number to a WeChat login. An SMS code is requested and then checked, and only a
 * "success" reply starts the WeChat login with the openid, name and photo. A login that returns
 * code 0 with a user record registers for push and stores the user info, and either push outcome
 * then opens the main screen. Both models are created in start, and detachView clears only the SMS
 * model's disposables.
 */
package com.evnero.geomfrog.user.presenter

import android.util.Log
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.lisenter.OnResultLisenter2
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.SmsCodeModel
import com.evnero.geomfrog.data.model.user.UserModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.contract.IBindWeixinContract
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager

class BindWeixinPresenter: MyPresenter<IBindWeixinContract.View>(),
    IBindWeixinContract.Presenter {

    var smsModel: SmsCodeModel? = null
    var userModel: UserModel? = null

    override fun start() {
        super.start()
        smsModel = SmsCodeModel()
        userModel = UserModel()
    }

    /**
     * 获取短信验证码
     */
    override fun getSmsCode(phone: String) {
        smsModel?.getSmsCode(phone, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                // Only the exact reply "success" counts. On it the code button is disabled; any
                // other reply or an error re-enables it so the user can ask again.
                if (t != null && "success" == t){
                    mView?.showToast("短信已发送！")
                    mView?.setVerifyCodeEnable(false)
                }else{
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
     * 验证码检查，成功后开始登录
     */
    override fun checkSmsCode(phone: String, code: String, openid: String, username: String, photo: String) {
        smsModel?.checkSmsCode(phone, code, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                if (t != null && "success" == t){
                    // On a correct code the OK button is not re-enabled here but when the login
                    // call returns. A wrong code or an error re-enables it at once.
                    loginWeixin(openid, phone, username, photo)
                }else{
                    mView?.showToast("验证码错误！")
                    mView?.setOkEnable(true)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast("验证出现错误！")
                mView?.setOkEnable(true)
            }
        })
    }

    /**
     * 绑定手机号登录微信
     */
    private fun loginWeixin(openid: String, mobilePhoneNumber: String, username: String, photo: String){
        userModel?.loginWeixin(openid, mobilePhoneNumber, username, photo, object : OnResultLisenter2<MyInfoBean> {
            override fun success(code: Int, t: MyInfoBean?) {
                mView?.setOkEnable(true)
                // A nonzero code or a null user leaves the user on this screen with just the
                // button re-enabled. On success the main screen is opened from the push callback,
                // not from here.
                if (code == 0 && t != null){
                    registerTPNS()
                    SpMyInfo.saveMyInfo(t)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.setOkEnable(true)
            }

        })
    }

    private fun registerTPNS(){

        // Both callbacks open the main screen, so a push registration failure does not block
        // login. Only onSuccess stores the string form of data as the push token.
        XGPushManager.registerPush(mView?.getContext(), object :
            XGIOperateCallback {
            override fun onFail(data: Any, errCode: Int, msg: String) {
                Log.d("----------TPush", "注册失败，错误码：$errCode,错误信息：$msg")
                mView?.goMainActivity()
            }

            override fun onSuccess(data: Any, flag: Int) {
                Log.d("--------TPush", "注册成功")
                SpMyInfo.setTPNSToken(data.toString())
                mView?.goMainActivity()
            }
        })
    }


    override fun detachView() {
        super.detachView()
        smsModel?.disposables?.clear()
    }
}
