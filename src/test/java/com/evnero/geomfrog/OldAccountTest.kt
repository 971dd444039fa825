package com.evnero.geomfrog

import android.app.Activity
import android.content.Intent
import android.view.View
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
import com.evnero.geomfrog.user.ui.user.UserCenterActivity
import com.evnero.geomfrog.user.ui.user.set.CitySelectActivity
import com.evnero.geomfrog.user.ui.user.set.IntroSelfActivity
import com.evnero.geomfrog.user.ui.user.set.SexSelectActivity
import com.evnero.geomfrog.user.ui.user.set.WelcomActivity
import com.evnero.geomfrog.user.ui.user.set.WorkSelectActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.evnero.geomfrog.user.adapter.UserAccountAdapter
import com.evnero.geomfrog.user.adapter.UserAccountManagerAdapter
import com.evnero.geomfrog.user.ui.user.account.ManagerAccountActivity
import com.evnero.geomfrog.user.ui.user.account.SwitchAccountActivity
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
        tap(register.findViewById<CheckBox>(R.id.chkBoxAgreement))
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

    /** the profile the server keeps for [uid] */
    private fun profile(uid: Int) = api("account/getUserInfo", "uid" to uid, "targetUid" to uid).getAsJsonObject("data")

    private fun <A : Activity> next(from: Activity, cls: Class<A>): A = cls.cast(follow(from))!!

    @Test
    fun firstLoginWizard() {
        val phone = "13800000025"
        val uid = registered(phone, password)
        assertLoggedIn(logIn(phone), uid, phone)
        SpMyInfo.setSetUserInfo(true)
        // main.ui.MainActivity starts the wizard while SpMyInfo.setUserInfo is set
        val intro = start(IntroSelfActivity::class.java)
        intro.edit(R.id.etIntroSelfDesc, "画图的蛙")
        tap(intro.findViewById(R.id.tvIntroSelfNext))
        val work = next(intro, WorkSelectActivity::class.java)
        tap(work.findViewById(R.id.tvWorkSelectTwo))
        tap(work.findViewById(R.id.tvWorkSelectNext))
        val sex = next(work, SexSelectActivity::class.java)
        tap(sex.findViewById(R.id.ivSexSelectGirl))
        tap(sex.findViewById(R.id.tvSexSelectNext))
        val city = next(sex, CitySelectActivity::class.java)
        // the province opens the address wheels, 确定 closes them
        tap(city.findViewById(R.id.tvCitySelectOne))
        val wheels = latestDialog()!!
        tap(wheels.findViewById(R.id.pop_resume))
        assertFalse(wheels.isShowing)
        tap(city.findViewById(R.id.tvCitySelectJump))
        val welcome = next(city, WelcomActivity::class.java)
        waitUntil("the welcome screen closing") { welcome.isFinishing }
        assertEquals("小蛙", welcome.findViewById<TextView>(R.id.tvWelcomeName).text.toString())
        assertFalse(SpMyInfo.setUserInfo)
        val saved = profile(uid)
        assertEquals("画图的蛙", saved["signature"].asString)
        assertEquals("室内设计", saved["job"].asString)
        assertEquals("2", saved["sex"].asString)
        assertTrue(saved["photo"].asString.isNotEmpty())
        assertEquals("", saved["region"].asString)
    }

    @Test
    fun switchAndManageAccounts() {
        val (first, second) = "13800000031" to "13800000032"
        val (a, b) = registered(first, password) to registered(second, password)
        assertLoggedIn(logIn(first), a, first)
        // the switch screen's footer adds an account through the login screen: kept on the phone, not switched to
        val switch = Robolectric.buildActivity(SwitchAccountActivity::class.java).setup()
        val list = switch.get().findViewById<RecyclerView>(R.id.rvSwitchAccountList)
        tap((list.adapter as UserAccountAdapter).footerLayout!!.getChildAt(0))
        val login = followIntent(appStarted("the login to add")) as LoginActivity
        login.edit(R.id.login_phone_edit, second)
        login.edit(R.id.login_pwd_edit, password)
        tap(login.findViewById(R.id.result_iv))
        waitUntil("the added account") { login.isFinishing }
        assertEquals(a, SpMyInfo.uid)

        // back on it: both accounts, the current one marked; a tap on the other logs it in and ends the current one's session
        switch.pause().resume()
        idle()
        val rows = (list.adapter as UserAccountAdapter).data.map { it.phone }
        assertEquals(setOf(first, second), rows.toSet())
        val current = list.findViewHolderForAdapterPosition(rows.indexOf(first))!!.itemView
        assertEquals("当前账号", current.findViewById<TextView>(R.id.tvItemUserState).text.toString())
        // a switch that fails (the other's stored password is wrong) leaves the row as it was, and another tap tries again
        val db = DBManager.getInstance(app)
        val row = { list.findViewHolderForAdapterPosition((list.adapter as UserAccountAdapter).data.indexOfFirst { it.phone == second })!!.itemView }
        db.insertOrUpdate(db.accountList.first { it.phone == second }.apply { this.password = "wrong" })
        switch.pause().resume()
        idle()
        tap(row())
        waitUntil("the failed switch", settled = true) { latestToast() == "网络请求失败！" }
        assertEquals(View.GONE, row().findViewById<TextView>(R.id.tvItemUserState).visibility)
        tap(row())
        assertNotEquals("正在进行登录操作，请等待...", latestToast())
        waitUntil("the second try", settled = true) { row().findViewById<TextView>(R.id.tvItemUserState).visibility == View.GONE }
        db.insertOrUpdate(db.accountList.first { it.phone == second }.apply { this.password = this@OldAccountTest.password })
        switch.pause().resume()
        idle()
        tap(list.findViewHolderForAdapterPosition(rows.indexOf(second))!!.itemView)
        waitUntil("the switch") { switch.get().isFinishing }
        assertEquals(SplashActivity::class.java.name, nextStarted(switch.get())!!.component!!.className)
        assertEquals(b, SpMyInfo.uid)
        waitUntil("the other's logout") { !server.signedIn(a) }

        // managing: an account other than the current one is removed from the phone
        val manage = start(ManagerAccountActivity::class.java)
        val managed = manage.findViewById<RecyclerView>(R.id.rvManagerAccountList)
        idle()
        tap(managed.findViewHolderForAdapterPosition((managed.adapter as UserAccountManagerAdapter).data.indexOfFirst { it.phone == first })!!
            .itemView)
        assertEquals(listOf(b.toLong()), DBManager.getInstance(app).accountList.map { it.uid })
    }

    @Test
    fun logOut() {
        val phone = "13800000028"
        val uid = registered(phone, password)
        assertLoggedIn(logIn(phone), uid, phone)
        val center = start(UserCenterActivity::class.java, Intent().putExtra("uid", uid))
        tap(center.findViewById(R.id.llUserCenterExit))
        // the menu's "退出帐号", then the confirmation's right button
        val menu = latestDialog()!!.findViewById<RecyclerView>(R.id.recyclerView)
        idle()
        tap(menu.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        assertTrue(center.isFinishing)
        assertEquals(LoginActivity::class.java.name, nextStarted(center)!!.component!!.className)
        assertEquals(0, SpMyInfo.uid)
        assertTrue(DBManager.getInstance(app).accountList.isEmpty())
        waitUntil("the server's logout") { !server.signedIn(uid) }
    }

    @Test
    fun inputRules() {
        val phone = "13800000029"
        registered(phone, password)
        // login: a password under 6 characters never reaches the server; a wrong one does and is refused
        val login = logIn(phone, "frog1")
        assertEquals("密码至少是6位！", latestToast())
        login.edit(R.id.login_pwd_edit, "frog2027")
        val button = login.findViewById<android.widget.ImageView>(R.id.result_iv)
        tap(button)
        // the answer may already be in when the tap returns, so the test waits for no call in flight
        waitUntil("the refusal", settled = true) { button.isEnabled } // the model reports any refusal as a failed request
        assertFalse(login.isFinishing)
        assertEquals(0, SpMyInfo.uid)
        // register: the agreement must be ticked, and a wrong SMS code creates no account
        tap(login.findViewById(R.id.register_rl))
        val register = follow(login) as RegisterActivity
        val other = "13800000030"
        register.edit(R.id.reg_phone_edit, other)
        tap(register.findViewById(R.id.verifyCodeText))
        waitForToast("短信已发送！")
        register.edit(R.id.reg_code_edit, "000000".takeIf { it != server.smsCode(other) } ?: "111111")
        register.edit(R.id.reg_name_edit, "小蛙")
        register.edit(R.id.reg_pwd_edit, password)
        tap(register.findViewById(R.id.result_iv))
        assertEquals("请阅读并勾选同意用户协议", latestToast())
        tap(register.findViewById<CheckBox>(R.id.chkBoxAgreement))
        tap(register.findViewById(R.id.result_iv))
        waitForToast("验证出现错误！")
        assertEquals(20004, api("account/verifyUser", "type" to "phone", "value" to other)["ErrorCode"].asInt)
        // forgot password: a code that was never sent does not open the new-password screen
        val forget = start(ForgetPwdActivity::class.java)
        forget.edit(R.id.forget_phone_edit, phone)
        forget.edit(R.id.forget_code_edit, "123456")
        val shown = ShadowToast.shownToastCount()
        tap(forget.findViewById(R.id.result_iv))
        waitUntil("the code check") { ShadowToast.shownToastCount() > shown }
        assertEquals("验证出现错误！", latestToast())
        assertEquals(null, nextStarted(forget))
    }
}
