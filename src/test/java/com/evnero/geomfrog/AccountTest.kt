package com.evnero.geomfrog

import android.content.Intent
import android.view.View
import com.evnero.geomfrog.view.ui.app.intro.IntroduceActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.main.fragment.MineFragment
import com.evnero.geomfrog.view.ui.user.info.EditUserInfoActivity
import com.evnero.geomfrog.view.ui.user.login.LoginActivity
import com.evnero.geomfrog.view.ui.user.logoff.LogoffActivity
import com.evnero.geomfrog.view.ui.user.password.ForgetPasswordActivity
import com.evnero.geomfrog.view.ui.user.password.SetPasswordActivity
import com.evnero.geomfrog.view.ui.user.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The account jobs: resetting the password, logging out, closing the account. Users are registered
 * through the server's API (registering through the screens is another test's job); the reset logs
 * in through LoginActivity, the Mine tab's jobs start from GlobalData.uid as a logged-in app has it.
 */
class AccountTest : AppTest() {

    @Test
    fun resetThePasswordThenLogInWithTheNewOne() {
        val uid = registered("13900000001", "oldpass1")
        val login = start(LoginActivity::class.java)
        tap(login.binding.tvLoginForget)
        val forget = follow(login) as ForgetPasswordActivity
        forget.binding.etForgetPhone.setText("13900000001")
        tap(forget.binding.tvForgetGetCode)
        waitUntil("the SMS code") { latestToast() == "短信验证码已发送！" }
        forget.binding.etForgetCode.setText(server.smsCode("13900000001"))
        tap(forget.binding.tvForgetResult)
        var set: SetPasswordActivity? = null
        waitUntil("the new-password screen") { set = nextStarted(forget)?.let { followIntent(it) as SetPasswordActivity }; set != null }
        set!!.binding.etSetPwdPassword.setText("newpass2")
        set!!.binding.etSetPwdPasswordSecond.setText("newpass2")
        tap(set!!.binding.tvSetPwdResult)
        waitUntil("the password set") { latestToast() == "密码设置成功，请重新登录！" }

        val again = follow(set!!) as LoginActivity
        assertEquals("密码错误", logIn(again, "13900000001", "oldpass1"))
        assertEquals("登录成功！", logIn(again, "13900000001", "newpass2"))
        assertEquals(uid, GlobalData.uid)
        assertEquals(MainActivity::class.java.name, nextStarted(again)!!.component!!.className)
    }

    @Test
    fun logOutFromTheMineTab() {
        val uid = registered("13900000002", "frog2026")
        api("account/login", "mobilePhoneNumber" to "13900000002", "type" to "pwd", "value" to "frog2026")
        val (main, mine) = mineTab(uid)
        waitUntil("the websocket") { server.sockets(uid) == 1 && MyApp.globalViewModelInstance.userInfo != null }
        tap(mine.binding.llMineExit)
        tap(popup())
        assertEquals(0, GlobalData.uid)
        waitUntil("logging out") { !server.signedIn(uid) && server.sockets(uid) == 0 }
        assertEquals(IntroduceActivity::class.java.name, nextStarted(main)!!.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun closeTheAccountThenTheServerRefusesALogin() {
        val uid = registered("13900000003", "frog2026")
        val (main, mine) = mineTab(uid)
        tap(mine.binding.llMineInfo)
        val edit = follow(main) as EditUserInfoActivity
        tap(edit.binding.rlUserInfoEditOut)
        val logoff = follow(edit) as LogoffActivity
        logoff.binding.etLogoffReason.setText("不再使用")
        tap(logoff.binding.tvLogoffExit)
        tap(popup())
        waitUntil("closing the account") { latestToast() == "注销成功！" }
        assertEquals(0, GlobalData.uid)
        val login = follow(logoff) as LoginActivity
        assertEquals("用户不存在", logIn(login, "13900000003", "frog2026"))
        assertEquals(0, GlobalData.uid)
    }

    // ---- the rules and error paths these jobs rest on ----

    @Test
    fun forgetPasswordChecksThePhoneAndTheCode() {
        val forget = start(ForgetPasswordActivity::class.java)
        with(forget.binding) {
            assertEquals("手机号不能为空！", answer(tvForgetGetCode))
            assertEquals("请输入手机号！", answer(tvForgetResult))
            etForgetPhone.setText("13900000004")
            assertEquals("请输入验证码！", answer(tvForgetResult))

            // a registered phone gets a code, and the button waits a minute; a wrong code goes nowhere
            registered("13900000004", "frog2026")
            assertEquals("短信验证码已发送！", answer(tvForgetGetCode))
            assertEquals("60s后再获取", tvForgetGetCode.text)
            assertFalse(tvForgetGetCode.isClickable)
            etForgetCode.setText("000000")
            assertEquals("验证码错误", answer(tvForgetResult))
            assertEquals(null, nextStarted(forget))
            idle(61_000)
            assertEquals("获取验证码", tvForgetGetCode.text)
            assertTrue(tvForgetGetCode.isClickable)

            // an unregistered phone is sent to register
            etForgetPhone.setText("13900000005")
            assertEquals("该手机号未注册，请先注册！", answer(tvForgetGetCode))
        }
        assertEquals(RegisterActivity::class.java.name, nextStarted(forget)!!.component!!.className)
        assertTrue(forget.isFinishing)
    }

    @Test
    fun setPasswordWantsTwoEqualEntriesAndAVerifiedPhone() {
        registered("13900000006", "frog2026")
        val set = start(SetPasswordActivity::class.java, Intent().putExtra("phone", "13900000006"))
        with(set.binding) {
            assertEquals("请设置密码！", answer(tvSetPwdResult))
            etSetPwdPassword.setText("newpass1")
            assertEquals("请设置密码！", answer(tvSetPwdResult))
            etSetPwdPasswordSecond.setText("newpass1 ")
            assertEquals("两次输入的密码不一致！", answer(tvSetPwdResult))
            // no code was verified for this phone: the server refuses and the screen stays
            etSetPwdPasswordSecond.setText("newpass1")
            assertEquals("验证码错误", answer(tvSetPwdResult))
        }
        assertEquals(null, nextStarted(set))
    }

    @Test
    fun aCloseTheServerRefusesKeepsTheUser() {
        GlobalData.uid = 424242 // not a user of the server
        val logoff = start(LogoffActivity::class.java)
        tap(logoff.binding.tvLogoffExit)
        tap(popup(R.id.tvPopupLeft))
        idle()
        assertFalse(shadowOf(app).latestPopupWindow!!.isShowing)
        assertEquals("注销失败，请稍后重试！", answer(logoff.binding.tvLogoffExit) { tap(popup()) })
        assertEquals(424242, GlobalData.uid)
        assertEquals(null, nextStarted(logoff))
    }

    // ---- helpers ----

    /** types [phone] and [password] on the login screen and returns the toast it answers with */
    private fun logIn(login: LoginActivity, phone: String, password: String): String? {
        // the box stays ticked after a refused login: the user ticks it only while it is empty
        if (!login.binding.cbAgreement.isChecked) tap(login.binding.cbAgreement)
        login.binding.etLoginPhoneNumber.setText(phone)
        login.binding.etLoginPassword.setText(password)
        return answer(login.binding.tvLoginResult)
    }

    /** clicks [view] and [then]; returns the toast that answers */
    private fun answer(view: View, then: () -> Unit = {}): String? {
        val before = ShadowToast.getLatestToast()
        tap(view)
        then()
        waitUntil("an answer to the click") { ShadowToast.getLatestToast() !== before }
        return latestToast()
    }

    /** the main screen of a logged-in [uid], on its Mine tab */
    private fun mineTab(uid: Int): Pair<MainActivity, MineFragment> {
        GlobalData.uid = uid
        val main = start(MainActivity::class.java)
        waitUntil("the storage") { GlobalData.totalStorageZoom > 0 }
        tap(main.binding.llTabMine)
        idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /** the button [id] (by default the confirming one) of the popup shown last */
    private fun popup(id: Int = R.id.tvPopupRight): View {
        idle()
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }
}
