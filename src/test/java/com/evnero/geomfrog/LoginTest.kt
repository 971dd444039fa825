/*
 * Walks through registration, password login, SMS code login and the llLoginWx button, starting
 * each from IntroduceActivity under Robolectric and checking the toasts, the next started activity
 * and GlobalData.uid. fromIntro() opens the intro and follows its login or register button.
 * server.smsCode() reads the code the server issued so a test can type it in, and registered()
 * creates accounts straight at the server with the shared password. Checks that fail on the device
 * read the toast right after the tap with toastAfter(), while answers that come from the server
 * are awaited with waitForToast().
 */
package com.evnero.geomfrog

import android.app.Activity
import android.view.View
import com.evnero.geomfrog.view.ui.app.intro.IntroduceActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.user.login.LoginActivity
import com.evnero.geomfrog.view.ui.user.login.SmsCodeLoginActivity
import com.evnero.geomfrog.view.ui.user.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Registering and the ways to log in, from the intro screen's buttons, against the stand-in server. */
class LoginTest : AppTest() {

    /**
     * Every account in this class uses this password; at eight characters it passes the
     * six-character minimum.
     */
    private val password = "frog2026"

    /** the intro's login (or register) button, followed */
    private fun fromIntro(register: Boolean = false): Activity {
        val intro = start(IntroduceActivity::class.java)
        tap((if (register) intro.binding.tvIntroduceRegister else intro.binding.tvIntroduceLogin))
        return follow(intro)
    }

    /**
     * Reads the toast right after the tap, so it suits checks made on the device before any
     * request is sent.
     */
    private fun toastAfter(view: View): String? {
        tap(view)
        return latestToast()
    }

    /**
     * Polls latestToast() until it equals text, for toasts that follow a server answer.
     */
    private fun waitForToast(text: String) = waitUntil("the toast $text") { latestToast() == text }

    /** a user registered straight at the server, as another phone would have done */
    private fun registered(phone: String): String = phone.also { registered(it, password) }

    private fun assertMainStarted(from: Activity) {
        // Waits for the login screen to finish, then checks that the intent it started targets
        // MainActivity, that a uid was stored and that the last toast was the success message.
        waitUntil("the main screen") { from.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted(from)!!.component!!.className)
        assertTrue(GlobalData.uid > 0)
        assertEquals("登录成功！", latestToast())
    }

    private fun LoginActivity.fill(phone: String, pwd: String, agree: Boolean = true) {
        binding.etLoginPhoneNumber.setText(phone)
        binding.etLoginPassword.setText(pwd)
        // A tap toggles the agreement box, so it is tapped only when its state differs from agree.
        if (binding.cbAgreement.isChecked != agree) tap(binding.cbAgreement)
    }

    @Test
    fun registerThenLogIn() {
        val phone = "13800000001"
        val register = fromIntro(register = true) as RegisterActivity
        register.binding.etRegisterPhone.setText(phone)
        tap(register.binding.tvRegisterGetCode)
        waitForToast("短信验证码已发送！")
        // Once the code is sent, the get-code button turns into a 60-second countdown.
        assertEquals("60s后再获取", register.binding.tvRegisterGetCode.text.toString())
        // server.smsCode returns the code issued for this phone, which is typed in the way a user
        // would copy it from the SMS.
        register.binding.etRegisterCode.setText(server.smsCode(phone))
        register.binding.etRegisterName.setText("小蛙")
        register.binding.etRegisterPassword.setText(password)
        tap(register.binding.cbRegisterAgreement)
        tap(register.binding.tvRegisterResult)
        waitForToast("注册成功，为您跳转到登录！")

        // After registering, the app moves on to LoginActivity, which is followed from the
        // register screen.
        val login = follow(register) as LoginActivity
        login.fill(phone, password)
        tap(login.binding.tvLoginResult)
        assertMainStarted(login)
    }

    @Test
    fun logInWithPasswordAndAWrongOne() {
        val phone = registered("13800000002")
        val login = fromIntro() as LoginActivity
        login.fill(phone, "wrong-password")
        tap(login.binding.tvLoginResult)
        waitForToast("密码错误")
        // A refused password leaves uid at 0 and starts no screen, so the same login screen can
        // try again.
        assertEquals(0, GlobalData.uid)
        assertNull(nextStarted(login))

        login.fill(phone, password)
        tap(login.binding.tvLoginResult)
        assertMainStarted(login)
    }

    @Test
    fun logInWithAnSmsCode() {
        val phone = registered("13800000003")
        val login = fromIntro() as LoginActivity
        // llLoginPhone opens the SMS code login.
        tap(login.binding.llLoginPhone)
        val sms = follow(login) as SmsCodeLoginActivity
        sms.binding.etSmsLoginPhone.setText(phone)
        tap(sms.binding.tvPhoneLoginVerifyCode)
        waitForToast("短信验证码已发送！")
        assertEquals("60s后再获取", sms.binding.tvPhoneLoginVerifyCode.text.toString())
        sms.binding.etSmsLoginCode.setText(server.smsCode(phone))
        tap(sms.binding.cbAgreement)
        tap(sms.binding.tvSmsLoginGo)
        assertMainStarted(sms)
    }

    @Test
    fun weChatSignInIsNotAvailable() {
        val login = fromIntro() as LoginActivity
        // With the agreement box unchecked, the button is refused before any request is made.
        assertEquals("请阅读并同意用户协议和隐私政策！", toastAfter(login.binding.llLoginWx))
        tap(login.binding.cbAgreement)
        tap(login.binding.llLoginWx)
        // With the box checked, the sign-in still fails with a toast, starts no screen and stores
        // no user.
        waitForToast("微信授权登录失败!")
        assertNull(nextStarted(login))
        assertEquals(0, GlobalData.uid)
    }

    @Test
    fun loginChecksItsInputBeforeAsking() {
        val login = fromIntro() as LoginActivity
        // check() fills the form and reads the toast at once, because each of these cases is
        // refused on the device.
        fun check(phone: String, pwd: String, toast: String, agree: Boolean = true) {
            login.fill(phone, pwd, agree)
            assertEquals(toast, toastAfter(login.binding.tvLoginResult))
        }
        // The order of checks is the agreement, an empty phone, the phone's length (ten digits
        // fail), an empty password, then the password's length (five characters fail).
        check("13800000009", password, "请阅读并同意用户协议和隐私政策！", agree = false)
        check("", password, "请输入手机号！")
        check("1380000000", password, "请输入正确的手机号码！")
        check("13800000009", "", "请输入密码！")
        check("13800000009", "12345", "密码不得少于6位！")
        // six characters pass the checks: the server answers for an unknown phone
        login.fill("13800000009", "123456")
        tap(login.binding.tvLoginResult)
        waitForToast("用户不存在")
        assertNull(nextStarted(login))
    }

    @Test
    fun smsLoginChecksItsInputAndTheCode() {
        val login = fromIntro() as LoginActivity
        tap(login.binding.llLoginPhone)
        val sms = follow(login) as SmsCodeLoginActivity
        // The get-code button checks only the phone, while the go button checks the agreement
        // first, then the phone, then the code.
        assertEquals("请输入手机号！", toastAfter(sms.binding.tvPhoneLoginVerifyCode))
        assertEquals("请阅读并同意用户协议和隐私政策！", toastAfter(sms.binding.tvSmsLoginGo))
        tap(sms.binding.cbAgreement)
        assertEquals("请输入手机号！", toastAfter(sms.binding.tvSmsLoginGo))
        sms.binding.etSmsLoginPhone.setText(registered("13800000004"))
        assertEquals("请输入验证码！", toastAfter(sms.binding.tvSmsLoginGo))
        sms.binding.etSmsLoginCode.setText("000000")
        // A code the server never issued is refused by the server, and no screen starts.
        tap(sms.binding.tvSmsLoginGo)
        waitForToast("验证码错误")
        assertNull(nextStarted(sms))

        // a phone nobody registered is sent to register
        sms.binding.etSmsLoginPhone.setText("13800000005")
        // Asking a code for an unregistered phone finishes this screen and starts
        // RegisterActivity, and the server issues no code for it.
        tap(sms.binding.tvPhoneLoginVerifyCode)
        waitForToast("该手机号未注册，请先注册！")
        assertEquals(RegisterActivity::class.java.name, nextStarted(sms)!!.component!!.className)
        assertTrue(sms.isFinishing)
        assertNull(server.smsCode("13800000005"))
    }

    @Test
    fun registerChecksItsInput() {
        val register = fromIntro(register = true) as RegisterActivity
        val b = register.binding
        // Get-code checks the phone, while submit refuses anything until the agreement is checked.
        assertEquals("手机号不能为空！", toastAfter(b.tvRegisterGetCode))
        assertEquals("请阅读并同意用户协议和隐私政策！", toastAfter(b.tvRegisterResult))
        tap(b.cbRegisterAgreement)
        // each check's field, once filled, lets the next check speak
        for ((view, text, toast) in listOf(
            Triple(b.etRegisterPhone, "13800000006", "手机号不能为空！"),
            Triple(b.etRegisterName, "小蛙", "用户名不能为空！"),
            Triple(b.etRegisterPassword, "12345", "密码不能为空！"),
            Triple(b.etRegisterPassword, password, "密码至少是6位！"),
            Triple(b.etRegisterCode, "000000", "验证码不能为空！"))) {
            // The toast is read before the field is set, so each step checks the message of the
            // first check still failing. The password appears twice because a five-character value
            // clears the empty check but fails the length check.
            assertEquals(toast, toastAfter(b.tvRegisterResult))
            view.setText(text)
        }
    }

    @Test
    fun registerRefusesAWrongCodeAndARegisteredPhone() {
        val register = fromIntro(register = true) as RegisterActivity
        val b = register.binding
        b.etRegisterName.setText("小蛙")
        b.etRegisterPassword.setText(password)
        tap(b.cbRegisterAgreement)
        // submit() asks for a real code, waits until the server has issued it, then types
        // code(issued), which is either a fixed wrong code or the issued one.
        fun submit(phone: String, code: (String) -> String, toast: String) {
            b.etRegisterPhone.setText(phone)
            tap(b.tvRegisterGetCode)
            waitUntil("the SMS code") { server.smsCode(phone) != null }
            b.etRegisterCode.setText(code(server.smsCode(phone)!!))
            tap(b.tvRegisterResult)
            waitForToast(toast)
            assertNull(nextStarted(register))
        }
        submit("13800000007", { "000000" }, "验证码错误")
        idle(61_000) // the code button's countdown runs out
        // Once the countdown ends, the button shows its normal label again and can send a code.
        assertEquals("获取验证码", b.tvRegisterGetCode.text.toString())
        // The second phone is already registered, so even the code the server issued is refused
        // with the account-exists toast.
        submit(registered("13800000008"), { it }, "该账号已注册")
    }
}
