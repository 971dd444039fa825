/*
 * Declares the login screen's contract: the presenter handles phone-and-password login and a first
 * WeChat login, and drives the view, which reports an integer type, enables the login button and
 * navigates to the main page, back, or to phone binding.
 */
package com.evnero.geomfrog.contact

import com.evnero.geomfrog.base.mvp.BasePresenter
import com.evnero.geomfrog.base.mvp.BaseView

interface ILoginContract {

    interface View : BaseView {

        /**
         * 获取type
         */
        fun getType(): Int

        /**
         * 设置登录按钮状态
         */
        fun setLoginButtonEnable(state: Boolean)

        /**
         * 跳转到微信注册页面
         */
        fun goSetPhoneNumberWithWeixin(openid: String, username: String, photo: String)

        /**
         * 跳转到首页
         */
        fun goMainActivity()

        /**
         * 跳回上一页面
         */
        fun goBack()
    }

    interface Presenter : BasePresenter<ILoginContract.View> {

        /**
         * 登录账号
         */
        fun loginAccount(phone: String, pwd: String)

        /**
         * 第一次微信登录
         */
        fun loginWeixinFirst(openid: String, username: String, photo: String)
    }

}
