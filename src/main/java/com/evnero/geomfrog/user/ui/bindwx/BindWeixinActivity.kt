/*
 * Links a phone number to the account described by the openid, username and photo intent extras:
 * the user requests an SMS code, waits out a 60-second countdown, then submits number and code.
 * Requests go to a BindWeixinPresenter attached in initData and detached in onDestroy, which
 * drives the screen back through setVerifyCodeEnable, setOkEnable, startSmsCodeTimer and
 * goMainActivity. Submit is disabled before each check, and only setOkEnable(true) turns it back
 * on.
 */
package com.evnero.geomfrog.user.ui.bindwx

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IBindWeixinContract
import com.evnero.geomfrog.user.presenter.BindWeixinPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_bind_weixin.*
import java.util.concurrent.TimeUnit

class BindWeixinActivity : BaseActivity(), IBindWeixinContract.View, TextWatcher {

    private var presenter: BindWeixinPresenter? = null

    private var openid = ""
    private var username = ""
    private var photo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_weixin)

        // Missing extras become empty strings, which are still passed unchanged to checkSmsCode.
        openid = intent.getStringExtra("openid") ?: ""
        username = intent.getStringExtra("username") ?: ""
        photo = intent.getStringExtra("photo") ?: ""

        initView()
        initData()
    }

    private fun initView() {
        etPhoneLoginPhoneNumber.addTextChangedListener(this)
        back_rl.setOnClickListener { finish() }
        // A number is accepted only if it has exactly 11 characters; the button is then disabled
        // and the countdown started before the code is requested.
        tvPhoneLoginVerifyCode.setOnClickListener {
            val phoneNum = etPhoneLoginPhoneNumber.text.toString()
            if (phoneNum.length != 11) {
                showToast("请输入正确的手机号！")
            } else {
                setVerifyCodeEnable(false)
                startSmsCodeTimer()
                presenter?.getSmsCode(phoneNum)
            }
        }
        ivPhoneLoginGo.setOnClickListener {
            val phoneNum = etPhoneLoginPhoneNumber.text.toString()
            val smsCode = etPhoneLoginSmsCode.text.toString()
            if (phoneNum.length != 11) {
                showToast("请输入正确的手机号！")
                return@setOnClickListener
            }
            if (smsCode.isEmpty()) {
                showToast("验证码不能为空！")
                return@setOnClickListener
            }
            setOkEnable(false)

            presenter?.checkSmsCode(phoneNum, smsCode, openid, username, photo)
        }

        showSoftInput(etPhoneLoginPhoneNumber)
    }

    private fun initData() {
        presenter = BindWeixinPresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

    override fun setVerifyCodeEnable(state: Boolean) {
        tvPhoneLoginVerifyCode.isEnabled = state
    }

    override fun setOkEnable(state: Boolean) {
        ivPhoneLoginGo.isEnabled = state
        // An enabled button gets the gray icon and a disabled one the white icon.
        if (state) {
            ivPhoneLoginGo.setImageResource(R.mipmap.next_gray_circle)
        } else {
            ivPhoneLoginGo.setImageResource(R.mipmap.next_white_circle)
        }
    }

    override fun goMainActivity() {
        //1、跳转到主页面
        val postcard = ARouter.getInstance().build("/main/MainActivity")
        // Navigates by route path through ARouter, then finishes so this screen leaves the back
        // stack.
        postcard.navigation()

        //2、关闭此页面
        finish()
    }

    override fun startSmsCodeTimer() {
        // interval emits 0, 1, 2 and so on once per second after a one-second wait, so the label
        // reads 60 on the first tick and 0 at tick 60, when clearDisposable is called and the
        // label and button are restored.
        Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> addDisposable(disposable) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                tvPhoneLoginVerifyCode.text = "${60 - it}秒后可再获取"
                if (it.toInt() == 60) {
                    clearDisposable()
                    tvPhoneLoginVerifyCode.text = "获取验证码"
                    setVerifyCodeEnable(true)
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 解绑并释放资源
        presenter?.detachView()
    }

    /**
     * Only the phone field has this watcher, so the icon refreshes when the number changes, not
     * when the code is typed; it turns white only for an 11-character number plus a non-empty
     * code.
     */
    override fun afterTextChanged(s: Editable?) {
        if (etPhoneLoginPhoneNumber.text.toString().length == 11 && etPhoneLoginSmsCode.text.toString().length >= 1) {
            ivPhoneLoginGo.setImageResource(R.mipmap.next_white_circle)
        } else {
            ivPhoneLoginGo.setImageResource(R.mipmap.next_gray_circle)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }


}
