/*
 * Registration screen. It collects the phone number, password, user name and SMS code, checks them
 * locally and passes them to RegisterPresenter.checkSmsCode, which reports back through the
 * IRegisterContract.View methods. The presenter is attached in initData, after the views are
 * wired, and it is detached in onDestroy. All four text fields share this activity as one
 * TextWatcher, which re-reads every field on each edit to pick the register button image. A
 * 30-second countdown can re-enable the code link, and its subscription is tracked through
 * addDisposable.
 */
package com.evnero.geomfrog.user.ui.register

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.contact.IRegisterContract
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.presenter.RegisterPresenter
import com.evnero.geomfrog.user.ui.login.LoginActivity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity(), IRegisterContract.View, TextWatcher {

    // Nullable and stays null until initData; calls through ?. are skipped while it is null.
    var presneter: RegisterPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        initView()
        initData()
    }

    private fun initView() {
        // One watcher can serve four fields because afterTextChanged ignores which field changed
        // and re-reads all of them.
        reg_code_edit.addTextChangedListener(this)
        reg_phone_edit.addTextChangedListener(this)
        reg_pwd_edit.addTextChangedListener(this)
        reg_name_edit.addTextChangedListener(this)
        back_rl.setOnClickListener {
            finish()
        }

        result_iv.setOnClickListener {
            checkInputInfo()
        }

        verifyCodeText.setOnClickListener {
            val phoneNumber = reg_phone_edit.text.toString()
            if (phoneNumber.length != 11) {
                showToast("请输入正确的手机号！")
                return@setOnClickListener
            }
            // Here the request goes out before the link is disabled, and this handler starts no
            // countdown. The link comes back when startSmsCodeTimer reaches 30 or when
            // setVerifyCodeEnable(true) is called.
            presneter?.getSmsCode(phoneNumber)
            setVerifyCodeEnable(false)
        }

        txtUserAgreement.setOnClickListener {
            goUserAgreementActivity()
        }

        showSoftInput(reg_phone_edit)
    }

    private fun initData() {
        presneter = RegisterPresenter()
        presneter?.attachView(this)
        presneter?.start()
    }

    override fun setRegisterBtnEnable(state: Boolean) {

        // isEnabled controls taps, and the image is set alongside it so that a disabled button
        // also looks grey.
        result_iv.isEnabled = state
        if (state) {
            result_iv.setImageResource(R.mipmap.result_white_circle)
        } else {
            result_iv.setImageResource(R.mipmap.result_gray_circle)
        }
    }

    override fun setVerifyCodeEnable(state: Boolean) {
        verifyCodeText.isEnabled = state
    }

    override fun startSmsCodeTimer() {
        // The first value, 0, arrives after one second, so the label counts 30 down to 1 and the
        // link returns at the thirtieth tick.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { disposable -> addDisposable(disposable) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Log.i("---t----", it.toString())
                    verifyCodeText.text = "${30 - it}秒后可获取"
                    if (it.toInt() == 30) {
                        clearDisposable()
                        verifyCodeText.text = "获取验证码"
                        setVerifyCodeEnable(true)
                    }
                }
    }

    private fun checkInputInfo() {
        val phoneNumber = reg_phone_edit.text.toString()
        val pwd = reg_pwd_edit.text.toString()
        val smsCode = reg_code_edit.text.toString()
        val name = reg_name_edit.text.toString()
        // Checks run in a fixed order and stop at the first failure, so only one toast shows. For
        // example, a 5-character password with an empty name reports only the password.
        if (phoneNumber.length != 11) {
            showToast("请输入正确的手机号！")
            return
        }
        if (pwd.length < 6) {
            showToast("请设置至少6位数密码！")
            return
        }
        if (name.length < 1) {
            showToast("请设置用户名！")
            return
        }
        if (TextUtils.isEmpty(smsCode)) {
            showToast("验证码不能为空！")
            return
        }
        if (!chkBoxAgreement.isChecked) {
            showToast("请阅读并勾选同意用户协议")
            return
        }
        // The button is disabled before the presenter call so a second tap cannot submit twice,
        // and only setRegisterBtnEnable(true) turns it back on.
        setRegisterBtnEnable(false)
        // Only the code and the name are trimmed. The phone and password go as typed, and the
        // length checks above ran on the untrimmed text.
        presneter?.checkSmsCode(phoneNumber, pwd, smsCode.trim(), name.trim())
    }

    override fun goLoginActivity() {
        // LoginActivity is started by class, while the agreement page is reached through an
        // ARouter path.
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        presneter?.detachView()
    }

    private fun goUserAgreementActivity() {
        ARouter.getInstance().build("/user/AppUserAgreementActivity").navigation()
    }

    override fun afterTextChanged(s: Editable) {
        // Uses the same thresholds as checkInputInfo but does not read the agreement checkbox, so
        // the white image can show while submitting still fails on the checkbox.
        if (reg_phone_edit.text.toString().length == 11 &&
                reg_pwd_edit.text.toString().length >= 6 &&
                reg_code_edit.text.toString().length >= 1 &&
                reg_name_edit.text.toString().length >= 1) {
            result_iv.setImageResource(R.mipmap.result_white_circle)
        } else {
            result_iv.setImageResource(R.mipmap.result_gray_circle)
        }
    }

    // Only afterTextChanged does any work, so these two are left empty to satisfy TextWatcher.
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

}
