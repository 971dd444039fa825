/*
 * Registration screen: it collects phone, name, password and SMS code, requests a code through
 * userViewModel and runs a resend countdown from mViewModel. Submitting happens in two stages:
 * checkInputData first asks to verify the code, and only a true smsCodeState makes setSmsCodeState
 * call register. A true registerState then opens login.
 */
package com.evnero.geomfrog.view.ui.user.register

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.evnero.geomfrog.model.bean.type.SmsCodeType
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.evnero.geomfrog.viewmodel.state.RegisterViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.evnero.geomfrog.databinding.ActivityRegisterBinding
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class RegisterActivity : BaseActivity<ActivityRegisterBinding>() {

    private val mViewModel: RegisterViewModel by viewModels()
    /**
     * Carries the SMS and register calls and posts their outcomes, which createObserver routes to
     * this screen's handlers.
     */
    private val userViewModel: UserViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.llRegisterBack.clickNoRepeat {
            finish()
        }

        binding.tvRegisterGetCode.clickNoRepeat { getSmsCode() }

        binding.tvRegisterUserAgreement.clickNoRepeat {
            goCommonWebViewActivity("用户协议", "https://www.app.example/protocol/userv3.html")
        }

        binding.tvRegisterPrivatecy.clickNoRepeat {
            goCommonWebViewActivity("隐私保护", "https://www.app.example/protocol/privacyv3.html")
        }

        binding.tvRegisterResult.clickNoRepeat {
            checkInputData()
        }

    }

    override fun createObserver() {
        super.createObserver()
        userViewModel.registerState.observe(this) { setRegisterState(it) }
        userViewModel.smsCodeState.observe(this) { setSmsCodeState(it) }
        userViewModel.toastDataState.observe(this) { showToast(it) }

        mViewModel.countDownState.observe(this) { showCountDown(it) }
    }

    private fun getSmsCode() {
        val phone = binding.etRegisterPhone.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空！")
        } else {
            userViewModel.smsCode(phone, SmsCodeType.get, "")
            // The countdown starts as soon as the request is issued, without waiting for its
            // result.
            mViewModel.startTimer()
        }
    }

    private fun checkInputData() {
        // Agreement consent is checked before any field, so an unchecked box blocks submission
        // even when every field is filled.
        if (!binding.cbRegisterAgreement.isChecked) {
            showToast("请阅读并同意用户协议和隐私政策！")
            return
        }
        val name = binding.etRegisterName.text.toString()
        val phone = binding.etRegisterPhone.text.toString()
        val password = binding.etRegisterPassword.text.toString()
        val code = binding.etRegisterCode.text.toString()

        // Checks run in this order and only the first failing one shows a toast; for example,
        // password "abc12" (5 chars) with everything else filled yields the 6-character message
        // and no request.
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空！")
        } else if (TextUtils.isEmpty(name)) {
            showToast("用户名不能为空！")
        } else if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空！")
        } else if (password.length < 6) {
            showToast("密码至少是6位！")
        } else if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空！")
        } else {
            // Verify the SMS code first; registration follows in setSmsCodeState
            userViewModel.smsCode(phone, SmsCodeType.verify, code)
        }
    }

    private fun showCountDown(count: Int) {
        // Zero restores the label and allows taps; any other value, e.g. 42, shows "42s…" and
        // blocks taps until the count reaches 0.
        if (count == 0) {
            binding.tvRegisterGetCode.text = "获取验证码"
            binding.tvRegisterGetCode.isClickable = true
        } else {
            binding.tvRegisterGetCode.text = "${count}s后再获取"
            binding.tvRegisterGetCode.isClickable = false
        }
    }

    private fun setSmsCodeState(state: Boolean) {
        if (state) {
            // Fields are read again at this point, so edits made after submitting are what get
            // registered.
            val name = binding.etRegisterName.text.toString()
            val phone = binding.etRegisterPhone.text.toString()
            val password = binding.etRegisterPassword.text.toString()
            userViewModel.register(phone, password, name)
        }
    }

    private fun setRegisterState(state: Boolean) {
        if (state) {
            goLoginActivity()
        }
    }

}
