package com.evnero.geomfrog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.evnero.geomfrog.view.ui.app.intro.IntroduceActivity
import com.evnero.geomfrog.view.ui.app.launcher.LauncherActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.user.login.LoginActivity
import com.evnero.geomfrog.view.ui.user.register.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The start command (see the README): starts the app from the launcher intent, as Android would,
 * against the stand-in server, and walks from the first start through registering and logging in
 * to the main screen's four tabs, writing a PNG of each screen to target/screens/. The SMS code is
 * read from the stand-in server's outbox, where a phone would receive it.
 */
class StartApp : AppTest() {

    private val phone = "13800138000"
    private val password = "frog2026"

    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, launcherIntent()).setup().get()
        val agreement = latestDialog()!!
        screenshot("01-user-agreement", agreement.window!!.decorView)
        tap(agreement.findViewById<View>(R.id.tvRightSelect))
        idle()

        val intro = follow(launcher) as IntroduceActivity
        waitUntil("the intro pages") { shows(intro.findViewById(R.id.banner)) }
        screenshot("02-intro", intro)
        tap(intro.binding.tvIntroduceRegister)

        val register = follow(intro) as RegisterActivity
        screenshot("03-register", register)
        register.binding.etRegisterPhone.setText(phone)
        tap(register.binding.tvRegisterGetCode)
        waitUntil("the SMS code") { server.smsCode(phone) != null }
        register.binding.etRegisterCode.setText(server.smsCode(phone))
        register.binding.etRegisterName.setText("小蛙")
        register.binding.etRegisterPassword.setText(password)
        tap(register.binding.cbRegisterAgreement)
        screenshot("04-register-filled", register)
        tap(register.binding.tvRegisterResult)
        waitUntil("registering") { latestToast() == "注册成功，为您跳转到登录！" }

        val login = follow(register) as LoginActivity
        login.binding.etLoginPhoneNumber.setText(phone)
        login.binding.etLoginPassword.setText(password)
        tap(login.binding.cbAgreement)
        screenshot("05-login", login)
        tap(login.binding.tvLoginResult)
        var main: MainActivity? = null
        waitUntil("the main screen") {
            main = main ?: (shadowNext(login)?.let { followIntent(it) } as MainActivity?)
            main != null && GlobalData.totalStorageZoom > 0
        }
        val screen = main!!
        assertTrue(GlobalData.uid > 0)
        screenshot("06-main-library", screen)
        for ((tab, name) in listOf(screen.binding.llTabNotice to "07-main-notices",
            screen.binding.llTabFind to "08-main-find", screen.binding.llTabMine to "09-main-mine")) {
            tap(tab)
            idle(500)
            screenshot(name, screen)
        }
        assertEquals(4, screen.supportFragmentManager.fragments.size)
    }

    /** whether an image under [view] has its picture (Glide loads it off the main thread) */
    private fun shows(view: View): Boolean = when (view) {
        is ImageView -> view.drawable != null
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it)) }
        else -> false
    }
}
