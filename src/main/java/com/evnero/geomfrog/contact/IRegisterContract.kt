/*
 * Defines the registration contract: the presenter sends an SMS code and then checks it together
 * with phone, password and name, while the view enables its code and register buttons, starts the
 * resend timer and opens login.
 */
package com.evnero.geomfrog.contact

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IRegisterContract {
    interface View : BaseView {

        /**
         * 设置验证码按钮状态
         */
        fun setVerifyCodeEnable(state: Boolean)

        /**
         * 设置注册按钮状态
         */
        fun setRegisterBtnEnable(state: Boolean)


        /**
         * 开启计时器
         */
        fun startSmsCodeTimer()

        /**
         * 跳转到登陆页面
         */
        fun goLoginActivity()

    }

    interface Presenter : BasePresenter<IRegisterContract.View> {

        /**
         * 发送验证码
         */
        fun getSmsCode(phone: String)

        /**
         * 匹配验证码
         */
        fun checkSmsCode(phone: String, pwd: String, code: String, name: String)
    }
}
