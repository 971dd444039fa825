/*
 * Binding contract built on an SMS code: the presenter requests a code for a phone, then checks
 * the phone and code together with openid, username and photo.
 */
package com.evnero.geomfrog.user.contract

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IBindWeixinContract {


    /**
     * The callbacks let the presenter start the resend countdown and toggle the code button and
     * the next-step button separately.
     */
    interface View : BaseView {

        /**
         * 开启短信验证码计时
         */
        fun startSmsCodeTimer()

        /**
         * 返回首页
         */
        fun goMainActivity()

        /**
         * 获取验证码按钮是否可用
         */
        fun setVerifyCodeEnable(state: Boolean)

        /**
         * 下一步按钮是否可用
         */
        fun setOkEnable(state: Boolean)
    }


    interface Presenter : BasePresenter<View> {

        /**
         * 获取手机短信验证码
         */
        fun getSmsCode(phone: String)

        /**
         * 验证短信验证码是否匹配
         */
        fun checkSmsCode(phone: String, code: String, openid: String, username: String, photo: String)

    }
}
