package com.evnero.geomfrog

import java.io.ByteArrayOutputStream
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.config.PictureSelectionConfig
import android.net.Uri
import android.graphics.Color
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.UtilsFileProvider
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.server.StandInServer
import com.evnero.geomfrog.view.adapter.LibTreeAdapter
import com.evnero.geomfrog.view.ui.lib.select.SelectFolderActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.paint.WhiteBoardActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import rxhttp.RxHttpPlugins
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Set-up shared by the app's tests and the start walk-through: the stand-in server on a loopback
 * port (the app reaches it through the geomfrog.server property), a first-start GlobalData, and
 * helpers to follow the activities the app starts, as Android would.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
abstract class AppTest {

    companion object {
        /** one per test class: a stopped MockWebServer can't start again */
        @JvmStatic
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer()
            server.start()
            System.setProperty(MyApp.SERVER, server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.shutdown()
        }
    }

    val app: MyApp get() = ApplicationProvider.getApplicationContext()

    @Before
    fun firstStart() {
        // GlobalData's companion outlives one test's Application: store its defaults anew
        GlobalData.uid = 0
        GlobalData.userAgreement = false
        GlobalData.ignoreVersion = 0
        GlobalData.totalStorageZoom = 0
        // so does the transfer list's database (DBManager is one for the process)
        DBManager.getInstance().deleteAllTrafficBean()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Android starts the manifest's providers with the app, Robolectric doesn't: utilcode's
        // provider hands it this test's app (Utils.init), not an earlier test's
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create()
    }

    /** runs what is due on the main thread, after moving the clock on by [ms] */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** whether the app's one client has no call queued or running but its websockets */
    private fun quiet(): Boolean = RxHttpPlugins.getOkHttpClient().dispatcher.let { calls ->
        calls.queuedCallsCount() == 0 && calls.runningCalls().all { it.request().header("Upgrade") == "websocket" }
    }

    /**
     * idles the main thread until [done] holds; replies come from other threads. With [settled], it
     * holds with no call of the app in flight, so that no late answer to an earlier request changes
     * what the test reads next.
     */
    fun waitUntil(what: String, settled: Boolean = false, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        var calm = 0
        while (System.currentTimeMillis() < end) {
            val wasQuiet = quiet()
            shadowOf(Looper.getMainLooper()).idle()
            calm = if (wasQuiet || !settled) calm + 1 else 0
            if (calm >= 3 && done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /**
     * lets the calls a test left in flight end, and their answers reach the main thread, before the
     * next test: run there later, an answer would act in that test (a dialog over its screen, say).
     * It ends after a fifth of a second with none in flight, so that pictures on Glide's threads land too.
     */
    @After
    fun lastCalls() {
        val end = System.currentTimeMillis() + 15_000
        // the screens ask for the keyboard 300 or 600 ms after they open, and that ends on the main
        // thread: it comes in this test, not in the next one's start
        val keyboard = System.currentTimeMillis() + 700
        var calm = 0
        while ((calm < 10 || System.currentTimeMillis() < keyboard) && System.currentTimeMillis() < end) {
            calm = if (quiet()) calm + 1 else 0
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun <A : Activity> start(cls: Class<A>, intent: Intent = Intent(app, cls)): A =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get()

    /** the launcher intent on LauncherActivity, as Android sends it */
    fun launcherIntent(): Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    fun shadowNext(activity: Activity): Intent? = nextStarted(activity)

    /** starts the activity that [intent] names, the way Android would */
    @Suppress("UNCHECKED_CAST")
    fun followIntent(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** starts the activity [from] started last */
    fun follow(from: Activity): Activity =
        followIntent(nextStarted(from) ?: throw AssertionError("${from.javaClass.simpleName} started nothing"))

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    /** writes what [view] shows to target/screens/[name].png */
    fun screenshot(name: String, view: View) {
        idle()
        unsized(view)?.let { fail("$name: ${viewName(it)} takes taps and has no size") }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/screens/$name.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** a shown view in [view]'s tree that has a click listener and no size */
    private fun unsized(view: View): View? = when {
        !view.isShown -> null
        view.hasOnClickListeners() && (view.width == 0 || view.height == 0) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { unsized(view.getChildAt(it)) }
        else -> null
    }

    fun screenshot(name: String, activity: Activity) = screenshot(name, activity.window.decorView)

    /** posts a form to the stand-in server's API, as another device would; returns its answer */
    fun api(name: String, vararg form: Pair<String, Any>): JsonObject {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second.toString()) } }.build()
        OkHttpClient().newCall(Request.Builder().url("${server.url()}/release/api/$name").post(body).build()).execute()
            .use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** registers [phone] at the server, its SMS code from the outbox; returns the uid */
    fun registered(phone: String, password: String = "frog2026"): Int {
        api("sms/smsCode", "mobilePhoneNumber" to phone, "type" to "get", "value" to "")
        api("sms/smsCode", "mobilePhoneNumber" to phone, "type" to "verify", "value" to server.smsCode(phone)!!)
        return api("account/registerAccount", "mobilePhoneNumber" to phone, "password" to password, "username" to "小蛙")
            .getAsJsonObject("data")["uid"].asInt
    }

    private val tapped = HashMap<View, Long>()

    /** a finger's tap on [view] (see [reach]), past clickNoRepeat's guard against a second tap on a view within 500 ms */
    fun tap(view: View) {
        reach(view)
        tapped[view]?.let { Thread.sleep(maxOf(0, it + 550 - System.currentTimeMillis())) }
        view.performClick()
        tapped[view] = System.currentTimeMillis()
        idle()
    }

    /** a finger held on [view] (see [reach]) */
    fun longTap(view: View) {
        reach(view)
        view.performLongClick()
        idle()
    }

    private fun viewName(view: View): String =
        if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)

    /**
     * fails unless a finger can reach [view]: it is shown, has a width and a height, and lies inside
     * its window once a scrolling parent has been scrolled to it, as a user would
     */
    fun reach(view: View) {
        idle()
        assertTrue("${viewName(view)} is not shown", view.isShown)
        assertTrue("${viewName(view)} has no size", view.width > 0 && view.height > 0)
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        val seen = Rect()
        val root = view.rootView
        assertTrue("${viewName(view)} lies outside its window",
            view.getGlobalVisibleRect(seen) && seen.intersect(0, 0, root.width, root.height))
    }

    fun png(color: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** a picture on the phone */
    fun picture(name: String): File = File(app.cacheDir, name).apply { writeBytes(png(Color.RED)) }

    /** the gallery (PictureSelector's screen) hands back the pictures the user picked; returns the first one's bytes */
    fun pick(vararg files: File): ByteArray {
        idle()
        val media = files.map { LocalMedia().apply { path = it.path; realPath = it.path; mimeType = "image/png" } }
        PictureSelectionConfig.listener.onResult(media.toMutableList())
        idle()
        return files[0].readBytes()
    }

    /** a file's bytes from the server, wherever the app's url names it (COS or a download) */
    fun download(url: String): ByteArray {
        val path = Uri.parse(url).path
        return OkHttpClient().newCall(Request.Builder().url(server.url() + path).build()).execute().use { it.body!!.bytes() }
    }

    /** a stroke across the drawing board's picture, as a finger draws it */
    fun draw(board: WhiteBoardActivity) {
        val doodle = board.binding.frameLayout.getChildAt(0)
        val t = SystemClock.uptimeMillis()
        val (x, y) = doodle.width / 4f to doodle.height / 2f
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 3 * x, y, 0))
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 3 * x, y, 0))
    }

    /** picks [target] (a root folder) in SelectLibActivity, started by [from], and hands the pick back after [meanwhile] */
    fun pickTarget(from: Activity, target: String, meanwhile: () -> Unit = {}) {
        val request = shadowOf(from).peekNextStartedActivityForResult().intent
        val lib = follow(from) as SelectLibActivity
        val list = lib.findViewById<RecyclerView>(R.id.rvList)
        waitUntil("the folders to pick from") { (list.adapter?.itemCount ?: 0) > 0 }
        val position = (list.adapter as LibTreeAdapter).data.indexOfFirst { (it as FirstNode).folder?.name == target }
        list.scrollToPosition(position)
        idle(50)
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
        val folder = follow(lib) as SelectFolderActivity
        waitUntil("the picked folder") { folder.binding.tvSelectLibTitle.text == target }
        tap(folder.binding.tvSelectLibOk)
        meanwhile()
        shadowOf(from).receiveResult(request, Activity.RESULT_CANCELED, null)
        idle()
    }
}
