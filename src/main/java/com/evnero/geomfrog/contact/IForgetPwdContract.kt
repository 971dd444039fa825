/*
 * Pairs the forgot-password screen's View with its Presenter: the presenter sends an SMS code and
 * checks it against the phone number, while the view toggles its buttons, runs the resend timer
 * and opens password setting.
 */
package com.evnero.geomfrog.contact

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface IForgetPwdContract {
    interface View : BaseView {

        /**
         * 设置验证码按钮状态
         */
        fun setVerifyCodeEnable(state: Boolean)

        /**
         * 设置确定按钮状态
         */
        fun setOkEnable(state: Boolean)


        /**
         * 开启计时器
         */
        fun startSmsCodeTimer()

        /**
         * 跳转到设置密码页面
         */
        fun goSetPwdActivity()

    }

    interface Presenter : BasePresenter<IForgetPwdContract.View> {

        /**
         * 发送验证码
         */
        fun getSmsCode(phone: String)

        /**
         * 匹配验证码
         */
        fun checkSmsCode(phone:String,code: String)
    }
}
