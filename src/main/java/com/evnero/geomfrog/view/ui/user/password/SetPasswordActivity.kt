/*
 * Screen for choosing a new password by typing it twice. The phone number comes from the launching
 * intent. A tap on the result button checks both fields and, when they match, passes the phone and
 * password to UserViewModel. The view model's update state decides whether the screen moves on to
 * login, and its toast state is shown as messages.
 */
package com.evnero.geomfrog.view.ui.user.password

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.evnero.geomfrog.databinding.ActivitySetPasswordBinding
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.evnero.geomfrog.viewmodel.state.SmsCodeViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class SetPasswordActivity : BaseActivity<ActivitySetPasswordBinding>() {

    private val mViewModel: SmsCodeViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    private var phone: String? = null

    override fun initView(savedInstanceState: Bundle?) {

        // Null if the launching intent has no "phone" extra; a matching password pair is then
        // silently ignored.
        phone = intent.getStringExtra("phone")

        binding.llSetPwdBack.clickNoRepeat {
            finish()
        }

        binding.tvSetPwdResult.clickNoRepeat {
            checkInputData()
        }
    }

    override fun createObserver() {
        super.createObserver()
        userViewModel.updatePasswordState.observe(this) { setPasswordState(it) }
        userViewModel.toastDataState.observe(this) { showToast(it) }
    }


    private fun checkInputData() {
        val password = binding.etSetPwdPassword.text.toString()
        val secondPassword = binding.etSetPwdPasswordSecond.text.toString()

        // Each field is checked for emptiness before they are compared, and both empty cases show
        // the same prompt.
        if (TextUtils.isEmpty(password)) {
            showToast("请设置密码！")
            return
        }
        if (TextUtils.isEmpty(secondPassword)) {
            showToast("请设置密码！")
            return
        }
        // Exact string equality with no trimming, so "abc " and "abc" count as different and show
        // the mismatch toast.
        if (password == secondPassword) {
            phone?.let {
                userViewModel.setPassword(it, password)
            }
        } else {
            showToast("两次输入的密码不一致！")
        }
    }


    /**
     * Only a true result leaves the screen; on false the user stays here with the fields kept.
     */
    private fun setPasswordState(state: Boolean) {
        if (state) {
            goLoginActivity()
        }
    }
}
