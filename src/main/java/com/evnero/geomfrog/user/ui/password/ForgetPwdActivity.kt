/*
 * Drives the forgot-password screen in two steps: request an SMS code for a phone number, then
 * have ForgetPwdPresenter check the code. Both buttons only check that the phone text is 11
 * characters long, and confirm also checks that the code is not empty, before calling the
 * presenter. Requesting a code disables its button and starts a 60-second countdown that
 * re-enables it. On success, goSetPwdActivity hands the phone number to SetPasswordActivity and
 * closes this screen.
 */
package com.evnero.geomfrog.user.ui.password

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.contact.IForgetPwdContract
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.presenter.ForgetPwdPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_forget_password.*

/**
 * 忘记密码
 */
class ForgetPwdActivity : BaseActivity(), IForgetPwdContract.View, TextWatcher {
    // Created in initData and detached in onDestroy. Every call goes through ?., so it is skipped
    // while the field is null.
    var presneter: ForgetPwdPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password)
        initView()
        initData()
    }


    private fun initView() {
        // Only the code field is watched, so editing the phone number alone does not update the
        // confirm button image.
        forget_code_edit.addTextChangedListener(this)
        back_rl.setOnClickListener { finish() }
        //获取验证码
        verifyCode.setOnClickListener {
            val phoneNumber = forget_phone_edit.text.toString()
            if (phoneNumber.length != 11) {
                showToast("请输入正确的手机号！")
            } else {
                // The button is disabled before the request, so repeated taps cannot start a
                // second timer or request a second code.
                setVerifyCodeEnable(false)
                startSmsCodeTimer()
                presneter?.getSmsCode(phoneNumber)
            }
        }
        //确定按钮
        result_iv.setOnClickListener {
            val phoneNumber = forget_phone_edit.text.toString()
            val code = forget_code_edit.text.toString()
            Log.i("---code---","====${code.length}")
            if (phoneNumber.length != 11) {
                showToast("请输入正确的手机号！")
                return@setOnClickListener
            }
            if (code.isNullOrEmpty() || code.length <= 0) {
                showToast("验证码不能为空！")
                return@setOnClickListener
            }
            // Disabled before checkSmsCode so a second tap cannot send the check twice.
            setOkEnable(false)
            presneter?.checkSmsCode(phoneNumber, code.trim())
        }
        showSoftInput(forget_phone_edit)
    }


    private fun initData() {
        //创建逻辑层
        presneter = ForgetPwdPresenter()
        presneter?.attachView(this)
        presneter?.start()
    }


    override fun setVerifyCodeEnable(state: Boolean) {
        verifyCode.isEnabled = state
    }


    override fun setOkEnable(state: Boolean) {
        result_iv.isEnabled = state;
        if (state) {
            result_iv.setImageResource(R.mipmap.next_gray_circle)
        } else {
            result_iv.setImageResource(R.mipmap.next_white_circle)
        }
    }


    override fun goSetPwdActivity() {
        val intent = Intent(this, SetPasswordActivity::class.java)
        //传入手机号
        intent.putExtra("phone", forget_phone_edit.text.toString())
        startActivity(intent)
        // finish removes this screen, so going back from the set-password screen does not return
        // here.
        finish()
    }


    override fun startSmsCodeTimer() {
        // interval first emits 0 after one second, so the label reads 60, 59 … 1. At tick 60 it
        // briefly shows 0, then restores the label and re-enables the button, about 61 seconds
        // after the tap.
        Observable.interval(1, java.util.concurrent.TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable: Disposable -> addDisposable(disposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { aLong: Long ->
                verifyCode.text = "${60 - aLong}秒后可再获取"
                // clearDisposable stops the ticking through the subscription that doOnSubscribe
                // handed to addDisposable.
                if (aLong.toInt() == 60) {
                    //计时结束
                    clearDisposable()
                    verifyCode.text = "获取验证码"
                    setVerifyCodeEnable(true)
                }
            }

    }


    override fun onDestroy() {
        super.onDestroy()
        presneter?.detachView()
    }

    override fun afterTextChanged(s: Editable?) {
        if (forget_phone_edit.text.toString().length == 11 && (forget_code_edit.text.toString().length >= 1)) {
            result_iv.setImageResource(R.mipmap.next_white_circle)
        } else {
            result_iv.setImageResource(R.mipmap.next_gray_circle)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
