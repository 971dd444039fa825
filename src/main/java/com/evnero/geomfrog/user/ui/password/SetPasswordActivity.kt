/*
 * Lets the user choose a new password for the phone number passed in the "phone" extra, sends it
 * through SetPwdPresenter, and moves to LoginActivity when goLoginActivity is called.
 * checkInputInfo gates the request: the password must be at least 6 characters and equal to the
 * repeat field. The confirm button is disabled before updatePassword is called. The text watcher
 * only swaps the confirm button image and never enables or disables it.
 */
package com.evnero.geomfrog.user.ui.password

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.contact.ISetPwdContract
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.presenter.SetPwdPresenter
import com.evnero.geomfrog.user.ui.login.LoginActivity
import kotlinx.android.synthetic.main.activity_set_password.*

/**
 * 设置密码
 */
class SetPasswordActivity : BaseActivity(), ISetPwdContract.View, TextWatcher {
    var presenter: SetPwdPresenter? = null
    var phoneNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)
        // A missing extra yields an empty number rather than null.
        phoneNumber = intent.getStringExtra("phone") ?: ""
        initView()
        initData()
    }


    private fun initView() {
        back_rl.setOnClickListener { finish() }
        //确定按钮
        result_iv.setOnClickListener {
            checkInputInfo()
        }
        // Only the repeat field is watched, so the image changes when that field is edited, not
        // when only the first field is.
        update_repwd_edit.addTextChangedListener(this)
        showSoftInput(update_pwd_edit)
    }

    private fun initData() {
        //创建逻辑层
        presenter = SetPwdPresenter()
        presenter?.attachView(this)
        presenter?.start();
    }

    private fun checkInputInfo() {
        val password = update_pwd_edit.text.toString()
        val repassword = update_repwd_edit.text.toString()
        // For example, "12345" stops here, while "123456" with repeat "123457" passes this check
        // and stops at the next one.
        if (password.length < 6) {
            showToast("请设置至少6位数密码！")
            return
        }
        if (password != repassword) {
            showToast("两次输入的密码不一致！")
            return
        }
        setOkEnable(false)
        presenter?.updatePassword(phoneNumber, password)
    }

    override fun setOkEnable(state: Boolean) {
        result_iv.isEnabled = state
    }

    override fun goLoginActivity() {
        startActivity(Intent(this, LoginActivity::class.java))
        // finish drops this screen, so going back from login does not reopen it.
        finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    override fun afterTextChanged(s: Editable?) {
        if (update_pwd_edit.text.toString().length >= 6 && (update_repwd_edit.text.toString().length >= 6)) {
            result_iv.setImageResource(R.mipmap.result_white_circle)
        } else {
            result_iv.setImageResource(R.mipmap.result_gray_circle)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

}
