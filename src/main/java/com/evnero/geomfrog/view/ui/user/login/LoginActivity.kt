/*
 * Password login screen that also links to SMS login, registration, password reset and the two
 * agreement pages, and offers authorization through the WEIXIN platform. Clicks check the input
 * and hand the request to UserViewModel. Results come back through LiveData observed in
 * createObserver: success opens the main screen, and a bind-phone result opens WxBindPhoneActivity
 * with the profile fields that authListener stored. createObserver also asks for the server
 * version and shows an update dialog when that version is newer and not ignored. The authorization
 * flow relies on onActivityResult forwarding to UMShareAPI, and onDestroy releases it.
 */
package com.evnero.geomfrog.view.ui.user.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityLoginBinding
import com.evnero.geomfrog.model.bean.VersionBean
import com.evnero.geomfrog.model.bean.type.LoginType
import com.evnero.geomfrog.view.ui.user.bindwx.WxBindPhoneActivity
import com.evnero.geomfrog.view.ui.user.password.ForgetPasswordActivity
import com.evnero.geomfrog.viewmodel.request.AppViewModel
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import layout.VersionDialog
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    var versionDialog: VersionDialog? = null //版本更新Dialog

    private val appViewModel: AppViewModel by viewModels() //app模块相关

    /**
     * Written only in authListener.onComplete and read later by goWxBindPhoneActivity, so they
     * stay null until an authorization completes.
     */
    private var wxUserName: String? = null
    private var wxUuid: String? = null //微信的昵称和openid
    private var wxUserPhoto: String? = null //微信头像
    private val userViewModel: UserViewModel by viewModels() //用户模块相关

    override fun initView(savedInstanceState: Bundle?) {
        binding.llLoginBack.clickNoRepeat {
            finish()
        }
        binding.clLoginRegister.clickNoRepeat {
            goRegisterActivity()
        }
        binding.llLoginPhone.clickNoRepeat {
            goPhoneLogin()
        }
        binding.llLoginWx.clickNoRepeat {
            // Both login paths refuse to start while the agreement box is unchecked.
            if (!binding.cbAgreement.isChecked) {
                showToast("请阅读并同意用户协议和隐私政策！")
                return@clickNoRepeat
            }
            // The SDK is loaded on demand here, before UMShareAPI is first used for authorization.
            MyApp.instance.loadUMeng()
            UMShareAPI.get(this)
                .getPlatformInfo(
                    this@LoginActivity,
                    SHARE_MEDIA.WEIXIN,
                    authListener
                )
        }
        binding.tvLoginForget.clickNoRepeat {
            goForgetPassword()
        }
        binding.tvLoginResult.clickNoRepeat {
            checkInputInfo()
        }
        binding.tvUserAgreement.clickNoRepeat {
            goCommonWebViewActivity("用户协议", "https://www.appsite.example/protocol/userv3.html")
        }
        binding.tvPrivatecy.clickNoRepeat {
            goCommonWebViewActivity("隐私保护", "https://www.appsite.example/protocol/privacyv3.html")
        }
    }


    /**
     * 获取页面的LiveData
     */
    override fun createObserver() {
        super.createObserver()
        // Both password and WEIXIN logins report through this state.
        userViewModel.loginState.observe(this) {
            loginState(it)
        }

        userViewModel.toastDataState.observe(this) { showToast(it) }
        userViewModel.needBindPhoneState.observe(this) {
            goWxBindPhoneActivity(it)
        }
        appViewModel.versionLiveData.observe(this) { checkVersionState(it) }
        // Requested after the observer is registered, so the result reaches checkVersionState.
        appViewModel.getVersion()
    }

    /**
     * 检查信息
     */
    private fun checkInputInfo() {
        if (!binding.cbAgreement.isChecked) {
            showToast("请阅读并同意用户协议和隐私政策！")
            return
        }
        val phone = binding.etLoginPhoneNumber.text.toString()
        val password = binding.etLoginPassword.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号！")
            return
        }
        // Only the length is checked, and it must be exactly 11.
        if (phone.length != 11) {
            showToast("请输入正确的手机号码！")
            return
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码！")
            return
        }
        // For example, a 5-character password is rejected and a 6-character one passes.
        if (password.length < 6) {
            showToast("密码不得少于6位！")
            return
        }
        KeyboardUtils.hideSoftInput(this)
        // The outcome arrives through loginState or toastDataState, not as a return value.
        userViewModel.accountLogin(phone, LoginType.pwd, password)
    }

    /**
     * 前往手机验证码登陆页面
     */
    private fun goPhoneLogin() {
        startActivity(Intent(this, SmsCodeLoginActivity::class.java))
    }

    /**
     * 前往忘记密码页面
     */
    private fun goForgetPassword() {
        startActivity(Intent(this, ForgetPasswordActivity::class.java))
    }

    /**
     * 登陆状态
     *
     * @param flag 标识
     */
    private fun loginState(flag: Boolean) {
        // A false value does nothing, which leaves the user on this screen.
        if (flag) {
            // Other SDKs start only after a successful login.
            MyApp.instance.initOtherSdk()
            goMainActivity()
        }
    }

    /**
     * 检查版本号
     */
    private fun checkVersionState(bean: VersionBean?) {
        if (bean != null) {
            try {
                val versionCode = AppUtils.getAppVersionCode()
                // For example, "105" gives 105. A null version gives 0, which shows nothing unless
                // the app's code is below 0. A non-numeric value throws, and the catch below skips
                // the dialog.
                val serverCode = bean.version?.toInt() ?: 0
                // A version the user dismissed stays silent. For example, with 105 ignored, server
                // 105 shows nothing but server 106 shows the dialog.
                if (serverCode > versionCode && GlobalData.ignoreVersion != serverCode) {
                    showUpdateVersion(bean)
                }
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * 显示版本更新
     */
    private fun showUpdateVersion(bean: VersionBean) {
        // The previous dialog is dismissed before it is replaced, so two are never stacked.
        if (versionDialog != null) {
            versionDialog?.dismiss()
        }
        versionDialog = null
        versionDialog = VersionDialog(
            this,
            bean,
            object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    // Stores the offered version as ignored, so checkVersionState skips that same
                    // version next time.
                    GlobalData.ignoreVersion = bean.version?.toInt() ?: 0
                    versionDialog?.dismiss()
                }
            }
        )
        versionDialog?.let {
            it.setPopupGravity(Gravity.CENTER)
            it.showPopupWindow()
        }
    }

    /**
     * 友盟的相关事件
     */
    val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            showToast("微信授权登录成功,请稍等...")
            try {
                // Missing keys give null, and toString below then sends the text "null" to
                // verifyUser.
                wxUuid = data["uid"]
                wxUserName = data["name"]
                wxUserPhoto = data["iconurl"]
                // The server answer comes back through loginState, or through needBindPhoneState
                // when the account still needs a phone number.
                userViewModel.verifyUser(
                    wxUuid.toString(),
                    wxUserName.toString(),
                    wxUserPhoto.toString()
                )
            } catch (ignore: Exception) {
            }
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            showToast("微信授权登录失败!")
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            showToast("微信授权登录取消！")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forwarding, the authorization result never reaches authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun goWxBindPhoneActivity(flag: Boolean) {
        if (flag) {
            val intent = Intent(this, WxBindPhoneActivity::class.java)
            // These extras carry whatever onComplete stored, which may be null.
            intent.putExtra("username", wxUserName)
            intent.putExtra("photo", wxUserPhoto)
            intent.putExtra("openid", wxUuid)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the UMShareAPI instance that the authorization flow used.
        UMShareAPI.get(this).release()
    }

    override fun onBackPressed() {
        // Back sends the user to the home launcher and does not finish this activity, so the login
        // screen stays in its task.
        val mHomeIntent = Intent(Intent.ACTION_MAIN)
        mHomeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mHomeIntent.addCategory(Intent.CATEGORY_HOME)
        startActivity(mHomeIntent)
    }
}
