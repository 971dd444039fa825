/*
 * Binds a phone number to the login values passed in as intent extras. Getting a code first checks
 * that the number is registered. If it is, an SMS code is requested and the countdown starts. If
 * not, the user is sent to registration. Submitting verifies the code, and success calls
 * otherLogin. A successful login initialises further SDKs and opens the main screen.
 */
package com.evnero.geomfrog.view.ui.user.bindwx

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.databinding.ActivityWxBindPhoneBinding
import com.evnero.geomfrog.model.bean.type.SmsCodeType
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.evnero.geomfrog.viewmodel.state.SmsCodeViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class WxBindPhoneActivity : BaseActivity<ActivityWxBindPhoneBinding>() {
    private val mViewModel: SmsCodeViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Filled from intent extras in initView and passed to otherLogin once the code is verified; a
     * missing extra becomes an empty string.
     */
    private var openid:String = ""
    private var username:String = ""
    private var photo:String = ""

    override fun initView(savedInstanceState: Bundle?) {
        openid = intent.getStringExtra("openid") ?: ""
        username = intent.getStringExtra("username") ?: ""
        photo = intent.getStringExtra("photo") ?: ""
        binding.apply {
            llBindPhoneBack.clickNoRepeat {
                finish()
            }

            tvBindPhoneGetCode.clickNoRepeat {
                getSmsCode()
            }

            tvBindPhoneResult.clickNoRepeat {
                checkInputData()
            }
        }
    }

    /**
     * The click handlers only start requests. Each next step of the flow runs here, when the
     * matching LiveData emits.
     */
    override fun createObserver() {
        super.createObserver()
        userViewModel.apply {
            loginState.observe(this@WxBindPhoneActivity) {
                loginState(it)
            }
            smsCodeState.observe(this@WxBindPhoneActivity) {
                setSmsCodeState(it)
            }
            toastDataState.observe(this@WxBindPhoneActivity) {
                showToast(it)
            }
            verifyState.observe(this@WxBindPhoneActivity) {
                setVerifyState(it)
            }
        }

        mViewModel.apply {
            countDownState.observe(this@WxBindPhoneActivity) {
                showCountDown(it)
            }
        }
    }

    private fun getSmsCode() {
        val phone = binding.etBindPhonePhone.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空！")
            return
        }

        // The SMS is not requested here; it is requested only when verifyState reports true.
        userViewModel.verifyUser("phone", phone)
    }

    private fun setVerifyState(flag: Boolean) {
        if (flag) {
            // The field is read again because its text may have changed since the check was
            // requested.
            val phone = binding.etBindPhonePhone.text.toString()
            if (TextUtils.isEmpty(phone)) {
                showToast("手机号不能为空！")
                return
            }

            // No code is sent when requesting one, and the timer starts at once without waiting
            // for smsCodeState.
            userViewModel.smsCode(phone, SmsCodeType.get, "")
            mViewModel.startTimer()
        } else {
            showToast("该手机号未注册，请先注册！")
            goRegisterActivity()
            finish()
        }
    }

    private fun checkInputData() {
        val phone = binding.etBindPhonePhone.text.toString()
        val code = binding.etBindPhoneCode.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号！")
            return
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码！")
            return
        }

        userViewModel.smsCode(phone, SmsCodeType.verify, code)
    }

    private fun showCountDown(count: Int) {
        // Zero ends the countdown and makes the button usable again. For example, 42 shows
        // "42s后再获取" and blocks clicks.
        if (count == 0) {
            binding.tvBindPhoneGetCode.text = "获取验证码"
            binding.tvBindPhoneGetCode.isClickable = true
        } else {
            binding.tvBindPhoneGetCode.text = "${count}s后再获取"
            binding.tvBindPhoneGetCode.isClickable = false
        }
    }

    /**
     * A false result is ignored here, leaving the user on this screen.
     */
    private fun setSmsCodeState(state: Boolean) {
        if (state) {
            // 验证码鉴定通过，登录
            val phone = binding.etBindPhonePhone.text.toString()
            userViewModel.otherLogin(phone, openid, username, photo)
        }
    }

    /**
     * A false result is ignored, so no SDK setup or navigation happens.
     */
    private fun loginState(flag: Boolean) {
        if (flag) {
            // 登录验证通过
            MyApp.instance.initOtherSdk()
            goMainActivity()
        }
    }
}
