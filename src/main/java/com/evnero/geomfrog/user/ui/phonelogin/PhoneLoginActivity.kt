/*
 * Phone-number login screen. It checks for an 11-character phone number before asking
 * PhoneLoginPresenter for an SMS code or a login, and it greys or lights the go button as both
 * fields are typed. The presenter is created and attached in initData, after the views are wired,
 * and it is detached in onDestroy. The presenter talks back to this screen through the
 * IPhoneLoginContract.View methods such as setOkEnable and goMainActivity. Asking for a code
 * disables the code link and starts a 60-second countdown. The countdown's subscription is kept
 * through addDisposable so that clearDisposable can end it.
 */
package com.evnero.geomfrog.user.ui.phonelogin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IPhoneLoginContract
import com.evnero.geomfrog.user.presenter.PhoneLoginPresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_phone_login.*

class PhoneLoginActivity : BaseActivity(), IPhoneLoginContract.View, TextWatcher {

    // Stays null until initData runs, and each call goes through ?. so it is skipped while null.
    private var presneter: PhoneLoginPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_login)

        // Listeners are set before the presenter exists, but both steps run in onCreate, so no
        // click can arrive between them.
        initView()
        initData()
    }

    private fun initView() {
        etPhoneLoginPhoneNumber.addTextChangedListener(this)
        etPhoneLoginSmsCode.addTextChangedListener(this)

        rlSmsLoginBack.setOnClickListener { finish() }

        tvPhoneLoginVerifyCode.setOnClickListener {
            val phoneNumber = etPhoneLoginPhoneNumber.text.toString()
            // Only the length is checked, so any 11 characters pass; 10 or 12 characters show the
            // toast and stop here.
            if (phoneNumber.length != 11) {
                showToast("请输入正确的手机号！")
                return@setOnClickListener
            }
            // The link is disabled and the countdown started before the request, so repeated taps
            // cannot send another request while the timer runs.
            setVerifyCodeEnable(false)
            startSmsCodeTimer()
            presneter?.getSmsCode(phoneNumber)
        }

        ivPhoneLoginGo.setOnClickListener {
            val phoneNumber = etPhoneLoginPhoneNumber.text.toString()
            val smsCode = etPhoneLoginSmsCode.text.toString()
            if (phoneNumber.length != 11) {
                showToast("请输入正确的手机号！")
                return@setOnClickListener
            }
            if (smsCode.isEmpty()) {
                showToast("验证码不能为空！")
                return@setOnClickListener
            }
            // The button stays disabled until setOkEnable(true) is called through the View
            // contract, because typing only swaps its image.
            setOkEnable(false)
            presneter?.phoneLogin(phoneNumber, smsCode)
        }

        showSoftInput(etPhoneLoginPhoneNumber)
    }

    private fun initData() {
        presneter = PhoneLoginPresenter()
        presneter?.attachView(this)
        presneter?.start()
    }

    override fun setVerifyCodeEnable(state: Boolean) {
        tvPhoneLoginVerifyCode.isEnabled = state
    }

    override fun setOkEnable(state: Boolean) {
        ivPhoneLoginGo.isEnabled = state
        if (state) {
            ivPhoneLoginGo.setImageResource(R.mipmap.next_white_circle)
        } else {
            ivPhoneLoginGo.setImageResource(R.mipmap.next_gray_circle)
        }
    }

    override fun goMainActivity() {
        ARouter.getInstance().build("/main/MainActivity")
                .navigation()
        finish()
    }

    override fun startSmsCodeTimer() {
        // interval emits 0 after the first second, so the label reads 60 down to 1; at tick 60 the
        // text and the link are restored.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { disposable -> addDisposable(disposable) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    tvPhoneLoginVerifyCode.text = "${60 - it}秒后可再获取"
                    if (it.toInt() == 60) {
                        clearDisposable() //清除倒计时
                        tvPhoneLoginVerifyCode.text = "获取验证码"
                        setVerifyCodeEnable(true)
                    }
                }
    }


    override fun onDestroy() {
        super.onDestroy()
        presneter?.detachView()
    }

    override fun afterTextChanged(s: Editable) {
        // Changes only the image, not isEnabled. For example, 11 phone characters plus 1 code
        // character show the white arrow.
        if (etPhoneLoginPhoneNumber.text.toString().length == 11 && etPhoneLoginSmsCode.text.toString().length >= 1) {
            ivPhoneLoginGo.setImageResource(R.mipmap.next_white_circle)
        } else {
            ivPhoneLoginGo.setImageResource(R.mipmap.next_gray_circle)
        }
    }

    // Only afterTextChanged does any work, so these two are left empty to satisfy TextWatcher.
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
