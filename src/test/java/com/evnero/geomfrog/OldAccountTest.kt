package com.evnero.geomfrog

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.common.activity.SplashActivity
import com.evnero.geomfrog.data.sp.SpApp
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.ui.login.LoginActivity
import com.evnero.geomfrog.user.ui.password.ForgetPwdActivity
import com.evnero.geomfrog.user.ui.password.SetPasswordActivity
import com.evnero.geomfrog.user.ui.phonelogin.PhoneLoginActivity
import com.evnero.geomfrog.user.ui.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The older account screens (user/), reached from the older start, SplashActivity, against the stand-in server. */
class OldAccountTest : AppTest() {

    private val password = "frog2026"

    @Before
    fun router() {
        // ARouter's statics outlive a test: bind it to this test's app
        ARouter.openDebug(); ARouter.getInstance().destroy(); ARouter.init(app)
        // so do utilcode's SharedPreferences and the older database
        SpMyInfo.clean()
        DBManager.getInstance(app).clearAllData()
    }

    /** what the app started by itself (ARouter without a context starts from the app) */
    private fun appStarted(what: String): Intent {
        var next: Intent? = null
        waitUntil(what) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** the older start with the agreement given: SplashActivity routes a signed-out user to LoginActivity */
    private fun fromSplash(): LoginActivity {
        SpApp.userAgree = true
        start(SplashActivity::class.java)
        return followIntent(appStarted("the splash screen's route")) as LoginActivity
    }

    private fun Activity.edit(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun waitForToast(text: String) = waitUntil("the toast $text") { latestToast() == text }

    /** LoginActivity's password login; returns it */
    private fun logIn(phone: String, pwd: String = password): LoginActivity = fromSplash().apply {
        edit(R.id.login_phone_edit, phone)
        edit(R.id.login_pwd_edit, pwd)
        tap(findViewById(R.id.result_iv))
    }

    /** the login stored the user and heads for /main/MainActivity (i10-main brings it in) */
    private fun assertLoggedIn(from: Activity, uid: Int, phone: String) {
        waitUntil("the login") { from.isFinishing }
        assertTrue(ShadowToast.showedToast("登录成功！"))
        assertEquals(uid, SpMyInfo.uid)
        assertEquals(phone, SpMyInfo.getMobilePhoneNumber())
        assertEquals("小蛙", SpMyInfo.username)
        assertTrue(server.signedIn(uid))
    }

    @Test
    fun passwordLogin() {
        val phone = "13800000021"
        val uid = registered(phone, password)
        val login = logIn(phone)
        assertLoggedIn(login, uid, phone)
        // the account is kept for switching accounts, with its password
        val account = DBManager.getInstance(app).accountList.single()
        assertEquals(uid.toLong(), account.uid)
        assertEquals(password, account.password)
    }

    @Test
    fun weChatLoginIsNotAvailable() {
        val login = fromSplash()
        tap(login.findViewById(R.id.llLoginWx))
        assertTrue(latestToast()!!.startsWith("微信授权登录失败"))
        assertFalse(login.isFinishing)
        assertEquals(0, SpMyInfo.uid)
    }

    @Test
    fun smsCodeLogin() {
        val phone = "13800000022"
        val uid = registered(phone, password)
        val login = fromSplash()
        tap(login.findViewById(R.id.llLoginPhone))
        val sms = follow(login) as PhoneLoginActivity
        sms.edit(R.id.etPhoneLoginPhoneNumber, phone)
        tap(sms.findViewById(R.id.tvPhoneLoginVerifyCode))
        waitForToast("短信已发送！")
        sms.edit(R.id.etPhoneLoginSmsCode, server.smsCode(phone)!!)
        tap(sms.findViewById(R.id.ivPhoneLoginGo))
        assertLoggedIn(sms, uid, phone)
    }

    @Test
    fun register() {
        val phone = "13800000023"
        val login = fromSplash()
        tap(login.findViewById(R.id.register_rl))
        val register = follow(login) as RegisterActivity
        register.edit(R.id.reg_phone_edit, phone)
        tap(register.findViewById(R.id.verifyCodeText))
        waitForToast("短信已发送！")
        register.edit(R.id.reg_code_edit, server.smsCode(phone)!!)
        register.edit(R.id.reg_name_edit, "小蛙")
        register.edit(R.id.reg_pwd_edit, password)
        register.findViewById<CheckBox>(R.id.chkBoxAgreement).isChecked = true
        tap(register.findViewById(R.id.result_iv))
        waitForToast("注册成功,请登录！")
        // on to the login screen, with the first-login wizard due
        assertEquals(LoginActivity::class.java.name, nextStarted(register)!!.component!!.className)
        assertTrue(SpMyInfo.setUserInfo)
        assertLoggedIn(logIn(phone), api("account/verifyUser", "type" to "phone", "value" to phone)
            .getAsJsonObject("data")["uid"].asInt, phone)
    }

    @Test
    fun forgotPassword() {
        val phone = "13800000024"
        val uid = registered(phone, password)
        val login = fromSplash()
        tap(login.findViewById(R.id.login_forget))
        val forget = follow(login) as ForgetPwdActivity
        forget.edit(R.id.forget_phone_edit, phone)
        tap(forget.findViewById(R.id.verifyCode))
        waitForToast("短信已发送！")
        forget.edit(R.id.forget_code_edit, server.smsCode(phone)!!)
        tap(forget.findViewById(R.id.result_iv))
        val set = followIntent(startedBy(forget)) as SetPasswordActivity
        set.edit(R.id.update_pwd_edit, "newfrog26")
        set.edit(R.id.update_repwd_edit, "newfrog26")
        tap(set.findViewById(R.id.result_iv))
        waitForToast("设置成功，请重新登录！")
        assertEquals(LoginActivity::class.java.name, nextStarted(set)!!.component!!.className)
        // the old password is gone, the new one logs in
        assertEquals(20002, api("account/login", "type" to "pwd", "mobilePhoneNumber" to phone, "value" to password)["ErrorCode"].asInt)
        assertLoggedIn(logIn(phone, "newfrog26"), uid, phone)
    }

    private fun startedBy(from: Activity): Intent {
        var next: Intent? = null
        waitUntil("the next screen") { nextStarted(from)?.also { next = it } != null }
        return next!!
    }
}
