/*
 * Handles the first step of password recovery by SMS. Asking for a code first checks with
 * UserViewModel.verifyUser whether the phone is registered. verifyState then either requests an
 * SMS code and starts the SmsCodeViewModel countdown, or sends the user to registration.
 * Submitting sends the typed code for verification. A true smsCodeState opens SetPasswordActivity
 * with the phone number. View-model messages arrive on toastDataState and are shown as toasts.
 */
package com.evnero.geomfrog.view.ui.user.password

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.evnero.geomfrog.databinding.ActivityForgetPasswordBinding
import com.evnero.geomfrog.model.bean.type.SmsCodeType
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.evnero.geomfrog.viewmodel.state.SmsCodeViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class ForgetPasswordActivity : BaseActivity<ActivityForgetPasswordBinding>() {

    private val userViewModel: UserViewModel by viewModels()
    /**
     * Only drives the resend countdown; all network requests go through userViewModel.
     */
    private val mViewModel: SmsCodeViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            llForgetBack.clickNoRepeat {
                finish()
            }
            tvForgetGetCode.clickNoRepeat {
                getSmsCode()
            }
            tvForgetResult.clickNoRepeat {
                checkInputData()
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        userViewModel.smsCodeState.observe(this, { state ->
            setSmsCodeState(state)
        })
        userViewModel.toastDataState.observe(this, { msg ->
            showToast(msg)
        })
        userViewModel.verifyState.observe(this, { state ->
            setVerifyState(state)
        })
        mViewModel.countDownState.observe(this, { countDown ->
            showCountDown(countDown)
        })
    }

    private fun getSmsCode(){
        val phone = binding.etForgetPhone.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空！")
            return
        }
        // This only checks registration; the SMS itself is requested later in setVerifyState once
        // the answer arrives.
        userViewModel.verifyUser("phone", phone)
    }

    /**
     * 设置是否已注册的 State
     */
    private fun setVerifyState(flag: Boolean){
        if (flag){
            // The phone is read from the field again at answer time, so the empty check is
            // repeated.
            val phone = binding.etForgetPhone.text.toString()
            if (TextUtils.isEmpty(phone)) {
                showToast("手机号不能为空！")
                return
            }
            // SmsCodeType.get with an empty code asks for a new code, and the timer starts at once
            // rather than waiting for smsCodeState.
            userViewModel.smsCode(phone, SmsCodeType.get,"")
            mViewModel.startTimer()
        } else {
            showToast("该手机号未注册，请先注册！")
            // finish() removes this screen, so going back from registration does not return here.
            goRegisterActivity()
            finish()
        }
    }

    private fun checkInputData(){
        val phone = binding.etForgetPhone.text.toString()
        val code = binding.etForgetCode.text.toString()
        if(TextUtils.isEmpty(phone)) {
            showToast("请输入手机号！")
            return
        }
        if(TextUtils.isEmpty(code)) {
            showToast("请输入验证码！")
            return
        }
        // Uses the same smsCode call with SmsCodeType.verify and the typed code. Its result comes
        // back on smsCodeState, not verifyState.
        userViewModel.smsCode(phone, SmsCodeType.verify, code)
    }

    /**
     * 短信验证码倒计时功能
     */
    private fun showCountDown(count: Int){
        // A count of 0 restores the label and makes it clickable again. Any other value, e.g. 42,
        // shows "42s后再获取" and blocks taps until the countdown ends.
        if (count == 0) {
            binding.tvForgetGetCode.text = "获取验证码"
            binding.tvForgetGetCode.isClickable = true
        }
        else {
            binding.tvForgetGetCode.text = "${count}s后再获取"
            binding.tvForgetGetCode.isClickable = false
        }
    }

    private fun setSmsCodeState(state: Boolean){
        // A false state leaves the screen unchanged.
        if (state){
            goSetPasswordActivity()
        }
    }

    private fun goSetPasswordActivity(){
        val intent = Intent(this, SetPasswordActivity::class.java)
        // The phone number is passed under the key "phone", read from the field at navigation
        // time.
        intent.putExtra("phone",  binding.etForgetPhone.text.toString())
        startActivity(intent)
    }
}
