package com.evnero.geomfrog

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.tencent.android.tpush.XGPushManager
import com.zhangke.websocket.WebSocketHandler
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Set-up for tests of the older screens (common/activity/SplashActivity, main/, user/ ...): ARouter
 * started anew on this test's Application (its statics outlive a test), the older code's
 * preferences emptied (utilcode's SPUtils keeps each file open across tests), a new push token, and
 * helpers to follow what the older code starts, by class or through ARouter.
 */
abstract class OldAppTest : AppTest() {

    private val started = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun olderStart() {
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        ARouter.init(app)
        SPUtils.getInstance(SpMyInfo.SHAREDPERENCES_NAME).clear()
        SPUtils.getInstance("bigmaster_app").clear()
        XGPushManager.deviceToken = null
    }

    @After
    fun closeOlderScreens() {
        started.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        WebSocketHandler.getDefault()?.disConnect()
        XGPushManager.deviceToken = null
    }

    /** starts [intent]'s activity the way Android would; it is closed after the test */
    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()
    }

    fun <A : Activity> open(cls: Class<A>, intent: Intent = Intent(app, cls)): A = cls.cast(open(intent.setClass(app, cls)))!!

    /** the activity ARouter (or anything else holding the Application) started next, once it has */
    fun routed(what: String): Intent {
        waitUntil(what) { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /** the next activity [from] started (by class) or ARouter did, started as Android would */
    fun openNext(from: Activity, what: String): Activity {
        waitUntil(what) { shadowOf(from).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null }
        return open(shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity)
    }

    /** a user registered at the server and logged in as the older code keeps it (uid, profile, push token) */
    fun olderLoggedIn(phone: String, token: String = "tpns-$phone"): Int {
        val uid = registered(phone)
        SpMyInfo.saveMyInfo(MyInfoBean().apply { this.uid = uid; username = "小蛙"; mobilePhoneNumber = phone })
        SpMyInfo.setTPNSToken(token)
        return uid
    }
}
