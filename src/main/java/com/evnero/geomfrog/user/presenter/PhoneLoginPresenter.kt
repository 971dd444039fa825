/*
 * Runs phone-number login. getSmsCode requests a code and turns the verify-code control off only
 * when the reply is exactly "success". phoneLogin checks the code, and a login counts only when
 * the returned info has a uid above zero. Push registration then starts and the info is saved. The
 * main screen opens from either push callback, so navigation waits for registration to finish.
 */
package com.evnero.geomfrog.user.presenter

import android.util.Log

import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.data.base.MyPresenter
import com.evnero.geomfrog.data.model.function.SmsCodeModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.contract.IPhoneLoginContract
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager

class PhoneLoginPresenter : MyPresenter<IPhoneLoginContract.View>(), IPhoneLoginContract.Presenter {
    var smsModel: SmsCodeModel? = null

    override fun start() {
        super.start()
        smsModel = SmsCodeModel()
    }

    override fun getSmsCode(phone: String) {
        smsModel?.getSmsCode(phone, object : OnResultLisenter<String> {
            override fun success(t: String?) {
                if (t != null && "success" == t) {
                    mView?.showToast("短信已发送！")
                    mView?.setVerifyCodeEnable(false)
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

    // 号码登录
    override fun phoneLogin(phone: String, code: String) {
        smsModel?.smsCodeLogin(phone, code, object : OnResultLisenter<MyInfoBean> {
            override fun success(t: MyInfoBean?) {
                if(t != null) {
                    // A reply with uid 0 or below counts as a failed check, and the confirm
                    // control is enabled again for another try.
                    if(t.uid>0) {
                        mView?.showToast("登录成功！")
                        // saveMyInfo follows on this thread; the main screen is opened only from
                        // the push callbacks below.
                        registerTPNS()
                        SpMyInfo.saveMyInfo(t)
                    } else {
                        mView?.showToast("验证出现错误！")
                        mView?.setOkEnable(true)
                    }
                } else {
                    mView?.showToast("验证出现错误！")
                    mView?.setOkEnable(true)
                }
            }

            override fun error(code: Int, msg: String?) {
                mView?.showToast("验证出现错误！")
                mView?.setOkEnable(true)
            }
        })
    }

    // 通道推送注册
    private fun registerTPNS() {
        XGPushManager.registerPush(mView?.getContext(), object:XGIOperateCallback{
            override fun onSuccess(data: Any, flag: Int) {
                Log.d("--------TPush", "注册成功，设备token为："+data);
                // The token is saved from data's string form before moving to the main screen.
                SpMyInfo.setTPNSToken(data.toString())
                mView?.goMainActivity()
            }
            override fun onFail(data: Any, errCode: Int, msg: String) {
                Log.d("----------TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                // Failure still opens the main screen, so login never depends on push; no token is
                // saved in this case.
                mView?.goMainActivity()
            }
        })
    }

    override fun detachView() {
        super.detachView()

        // Clears the SMS model's disposables when the view detaches.
        smsModel?.disposables?.clear()
    }
}
