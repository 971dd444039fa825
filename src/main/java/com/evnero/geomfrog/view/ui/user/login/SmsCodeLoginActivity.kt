/*
 * Runs a phone-number login that uses an SMS verification code. Asking for a code first has
 * UserViewModel check whether the phone is registered. Its verifyState answer either sends the
 * code and starts SmsCodeViewModel's countdown, or opens registration. The countdown value sets
 * the request button's label and whether it can be clicked. Login submits the phone and code only
 * after the agreement box is checked, and success initializes further SDKs before the main screen
 * opens.
 */
package com.evnero.geomfrog.view.ui.user.login

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.databinding.ActivitySmsCodeLoginBinding
import com.evnero.geomfrog.model.bean.type.LoginType
import com.evnero.geomfrog.model.bean.type.SmsCodeType
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.evnero.geomfrog.viewmodel.state.SmsCodeViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class SmsCodeLoginActivity : BaseActivity<ActivitySmsCodeLoginBinding>() {
    private val mViewModel: SmsCodeViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.rlSmsLoginBack.clickNoRepeat {
            finish()
        }
        binding.tvPhoneLoginVerifyCode.clickNoRepeat {
            getSmsCode()
        }
        binding.tvSmsLoginGo.clickNoRepeat {
            checkInputData()
        }
        binding.tvUserAgreement.clickNoRepeat {
            goCommonWebViewActivity(
                "用户协议", "https://www.company.example/protocol/userv3.html"
            )
        }
        binding.tvPrivatecy.clickNoRepeat {
            goCommonWebViewActivity(
                "隐私保护", "https://www.company.example/protocol/privacyv3.html"
            )
        }
    }

    /**
     * Results come back here rather than as return values from the view-model calls.
     */
    override fun createObserver() {
        super.createObserver()
        userViewModel.loginState.observe(this) { state ->
            loginState(state)
        }
        userViewModel.toastDataState.observe(this) { state ->
            showToast(state)
        }
        userViewModel.verifyState.observe(this) { state ->
            setVerifyState(state)
        }
        mViewModel.countDownState.observe(this) { state ->
            showCountDown(state)
        }
    }
    //获取验证码
    private fun getSmsCode() {
        val phone = binding.etSmsLoginPhone.text.toString()
        if(TextUtils.isEmpty(phone)){
            showToast("请输入手机号！")
            return
        }
        // This only checks registration; the SMS is sent later in setVerifyState when verifyState
        // reports true.
        userViewModel.verifyUser("phone",phone)
    }
    //根据用户名是否存在进行操作
    private fun setVerifyState(verifyState: Boolean) {
        if(verifyState){
            // The field is read again because it may have been cleared while the check was
            // running, and an empty field stops before any code is sent.
            val phone = binding.etSmsLoginPhone.text.toString()
            if(TextUtils.isEmpty(phone)){
                showToast("请输入手机号！")
                return
            }
            userViewModel.smsCode(phone, SmsCodeType.get,"")
            // The countdown starts as soon as the send request is issued, without waiting for its
            // result.
            mViewModel.startTimer()
        }else{
            showToast("该手机号未注册，请先注册！")
            goRegisterActivity()
            finish()
        }
    }
    private fun checkInputData() {
        // The agreement check comes first, so an unchecked box takes priority over empty-field
        // messages.
        if(!binding.cbAgreement.isChecked){
            showToast("请阅读并同意用户协议和隐私政策！")
            return
        }
        val phone = binding.etSmsLoginPhone.text.toString()
        val code = binding.etSmsLoginCode.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号！")
            return
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码！")
            return
        }
        userViewModel.accountLogin(phone, LoginType.smscode,code)
    }
    private fun showCountDown(value: Int) {
        // Zero ends the countdown and makes the button clickable again, while 45, for example,
        // shows "45s后再获取" and blocks taps.
        if (value == 0) {
            binding.tvPhoneLoginVerifyCode.text = "获取验证码"
            binding.tvPhoneLoginVerifyCode.isClickable = true
        } else {
            binding.tvPhoneLoginVerifyCode.text = "${value}s后再获取"
            binding.tvPhoneLoginVerifyCode.isClickable = false
        }
    }
    private fun loginState(state: Boolean) {
        // Only success is handled, and a false state leaves this screen unchanged.
        if (state) {
            MyApp.instance.initOtherSdk()
            goMainActivity()
        }
    }
}
