/*
 * Drives the older Me tab and its screens, plus the door QR code and the whiteboard gallery,
 * against the test server. Each test logs in a new user, taps through the screens, and checks the
 * display as well as what the server or the local drawing database then holds. hold() builds
 * screens through ActivityControllers kept in held, so a test can pause and resume them. closeHeld
 * tears those down after each test and clears the computation scheduler hook that the door test
 * installs. gallery(), newDrawing() and saveToAlbum() are used in that order to seed drawings,
 * draw a new one and save it to the 画册 board.
 */
package com.evnero.geomfrog

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evnero.geomfrog.common.widget.dialog.VersionDialog
import com.evnero.geomfrog.function.ui.door.OpenDoorActivity
import com.evnero.geomfrog.function.ui.whiteboard.GalleryActivity
import com.evnero.geomfrog.function.ui.whiteboard.ShowDrawActivity
import com.evnero.geomfrog.main.ui.MainActivity
import com.evnero.geomfrog.model.bean.DrawHistoryBean
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.user.ui.app.ShareActivity
import com.evnero.geomfrog.user.ui.app.VersionActivity
import com.evnero.geomfrog.user.ui.app.advice.AdviceActivity
import com.evnero.geomfrog.user.ui.app.advice.AdviceInfoActivity
import com.evnero.geomfrog.user.ui.app.advice.MyAdviceActivity
import com.evnero.geomfrog.user.ui.user.EditUserInfoActivity
import com.evnero.geomfrog.user.ui.user.EditUserNameActivity
import com.evnero.geomfrog.user.ui.user.MyLabelActivity
import com.evnero.geomfrog.user.ui.user.WorkSetActivity
import com.evnero.geomfrog.view.adapter.PaintAdapter
import com.evnero.geomfrog.view.ui.paint.PaintListActivity
import com.evnero.geomfrog.view.ui.paint.WhiteBoardActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.util.concurrent.TimeUnit

/** The older Me tab and its screens (user/), and the main menu's door QR and whiteboard (function/), from the older main screen. */
class OldMeTest : OldAppTest() {

    /**
     * The first call gives 13900000001, the next 13900000002.
     */
    private fun phone() = "139%08d".format(++phones)

    /**
     * Controllers made by hold(), in creation order.
     */
    private val held = mutableListOf<ActivityController<out Activity>>()

    @After
    fun closeHeld() {
        // Walks the controllers newest first and destroys only the ones still alive, so a screen
        // that a test already closed is not driven again.
        held.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // Clears the handler, so a TestScheduler installed by one test cannot drive the timers of
        // another.
        RxJavaPlugins.setComputationSchedulerHandler(null)
    }

    /** [intent]'s screen, kept so that the test can leave it and come back (pause, resume) */
    private fun hold(intent: Intent): ActivityController<Activity> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the screen through create, start and resume.
        return Robolectric.buildActivity(cls, intent).also { held += it }.setup()
    }

    /** the older main screen on the Me tab, the profile of the server shown */
    private fun meTab(signature: String = ""): MainActivity {
        val main = open(MainActivity::class.java)
        tap(main.findViewById(R.id.clTabFour))
        waitUntil("the profile on the Me tab", settled = true) {
            // The tab is ready once the signature view shows the server's signature, or 暂无简介 when
            // the signature is empty.
            main.findViewById<TextView>(R.id.signTv).text.toString() == signature.ifEmpty { "暂无简介" }
        }
        return main
    }

    /** the main screen's "+" menu, and a tap on its entry [id] */
    private fun menu(main: MainActivity, id: Int) {
        tap(main.findViewById(R.id.llTabCenter))
        // The centre tab opens a popup, and id chooses one of its entries.
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(id))
    }

    private fun profile(uid: Int) = api("account/getUserInfo", "uid" to uid, "targetUid" to uid).getAsJsonObject("data")

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** the gallery hands [files] back to [from], which asked for them with startActivityForResult */
    private fun picked(from: Activity, vararg files: File, cut: Boolean = false) {
        // The gallery intent that from started, taken off its queue.
        val request = routedFrom(from)
        // Each file becomes a LocalMedia with its path as both path and realPath. cutPath is set
        // only when cut is true, marking a cropped pick.
        val media = files.map { f -> LocalMedia().apply { path = f.path; realPath = f.path; if (cut) cutPath = f.path } }
        // PictureSelector.putIntentResult packs the media list into the data that from receives as
        // a successful result.
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(media))
        idle()
    }

    private fun RecyclerView.row(position: Int): View {
        idle()
        // The !! throws if the position has no laid-out view holder.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The user's labels as the server lists them, in its order.
     */
    private fun labels(uid: Int) = api("user/userLabels", "uid" to uid, "type" to "get", "value" to "", "page" to 0)
        .getAsJsonObject("data").getAsJsonArray("labels").map { it.asString }

    @Test
    fun theMeTabShowsTheProfileAndOpensItsScreens() {
        val uid = olderLoggedIn(phone())
        api("account/setProfiles", "uid" to uid, "type" to "signature", "value" to "画图的蛙")
        val main = meTab("画图的蛙")
        assertEquals("小蛙", text(main, R.id.nameTv))
        screenshot("old-me-tab", main)
        val entries = listOf(R.id.rlMineCenter to EditUserInfoActivity::class.java, R.id.rlUserCenterLabel to MyLabelActivity::class.java,
            R.id.llUserCenterAdvice to MyAdviceActivity::class.java, R.id.llUserCenterVersion to VersionActivity::class.java,
            R.id.llUserCenterShare to ShareActivity::class.java)
        for ((entry, screen) in entries) {
            tap(main.findViewById(entry))
            // nextStartedActivity takes each intent off the queue, so every entry is checked
            // against its own start only.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun editProfile() {
        val uid = olderLoggedIn(phone())
        val main = meTab()
        tap(main.findViewById(R.id.rlMineCenter))
        val edit = openNext(main, "the profile editor") as EditUserInfoActivity
        // A new profile shows the name 小蛙 and the sex 保密.
        waitUntil("the profile", settled = true) { text(edit, R.id.nameTv) == "小蛙" && text(edit, R.id.sexTv) == "保密" }

        // name and signature on the text editor, the job on its list
        tap(edit.findViewById(R.id.nameRl))
        val name = openNext(edit, "the name editor") as EditUserNameActivity
        name.findViewById<EditText>(R.id.nameEt).setText("青蛙")
        tap(name.findViewById(R.id.saveTv))
        waitUntil("the name saved") { name.isFinishing }
        tap(edit.findViewById(R.id.signTv))
        val sign = openNext(edit, "the signature editor") as EditUserNameActivity
        sign.findViewById<EditText>(R.id.nameEt).setText("画图的蛙")
        tap(sign.findViewById(R.id.saveTv))
        waitUntil("the signature saved") { sign.isFinishing }
        tap(edit.findViewById(R.id.jobTv))
        val job = openNext(edit, "the job list") as WorkSetActivity
        // rlWorkTwo is the entry that the server later stores as 室内.
        tap(job.findViewById(R.id.rlWorkTwo))
        tap(job.findViewById(R.id.saveTv))
        waitUntil("the job saved") { job.isFinishing }

        // sex and birthday in dialogs
        tap(edit.findViewById(R.id.sexTv))
        tap(latestDialog()!!.findViewById(R.id.pop_woman_tv))
        tap(edit.findViewById(R.id.birthdayTv))
        val date = latestDialog() as DatePickerDialog
        // DatePicker months count from 0, so month 4 is May, shown as 1990年5月20日.
        date.datePicker.updateDate(1990, 4, 20)
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals("1990年5月20日", text(edit, R.id.birthdayTv))

        // the avatar: a picture from the gallery, cropped, uploaded
        val head = picture("head.png")
        tap(edit.findViewById(R.id.headIv))
        picked(edit, head, cut = true)
        waitUntil("the avatar saved") { profile(uid)["photo"].asString.isNotEmpty() }
        // The bytes downloaded from the stored photo must equal the picked file, so the upload
        // sends the picture unchanged.
        assertArrayEquals(head.readBytes(), download(profile(uid)["photo"].asString))

        // The dialog choices are saved without any screen finishing, so the test polls until the
        // birthday reaches the server.
        waitUntil("the profile saved") { profile(uid)["birthday"].asString.isNotEmpty() }
        val saved = profile(uid)
        // 女 is stored as 2. The birthday, 1990-05-20 at local midnight, arrives as
        // 1990-05-19T16:00:00.000Z, which holds when the test JVM runs at UTC+8.
        assertEquals(listOf("青蛙", "画图的蛙", "室内", "2", "1990-05-19T16:00:00.000Z"),
            listOf("username", "signature", "job", "sex", "birthday").map { saved[it].asString })
        // the editor opened again shows what was saved
        val again = open(EditUserInfoActivity::class.java)
        waitUntil("the saved profile") { text(again, R.id.nameTv) == "青蛙" }
        assertEquals(listOf("画图的蛙", "室内", "女"), listOf(R.id.signTv, R.id.jobTv, R.id.sexTv).map { text(again, it) })
    }

    @Test
    fun myLabels() {
        val uid = olderLoggedIn(phone())
        api("user/userLabels", "uid" to uid, "type" to "add", "value" to "建筑", "page" to 0)
        val main = meTab()
        tap(main.findViewById(R.id.rlUserCenterLabel))
        val screen = openNext(main, "my labels") as MyLabelActivity
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the labels") { list.adapter!!.itemCount == 1 }
        assertEquals("建筑", list.row(0).findViewById<TextView>(R.id.sign_tv).text.toString())

        // add one, then delete the first
        tap(screen.findViewById(R.id.addRl))
        latestDialog()!!.findViewById<EditText>(R.id.pop_select_edit).setText("庭院")
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        // The new label shows at the top of the list at once, before the server answers.
        assertEquals("庭院", list.row(0).findViewById<TextView>(R.id.sign_tv).text.toString())
        // The server keeps the labels in the order they were added.
        waitUntil("the label added") { labels(uid) == listOf("建筑", "庭院") }
        // After the insert, row 1 is 建筑, so that is the label deleted.
        longTap(list.row(1))
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        assertEquals(1, list.adapter!!.itemCount)
        waitUntil("the label deleted") { labels(uid) == listOf("庭院") }
        // the program's label library holds the same labels
        assertEquals(listOf("庭院"), api("user/labels", "uid" to uid, "type" to "get").getAsJsonObject("data")
            .getAsJsonArray("labels").map { it.asJsonObject["name"].asString })
    }

    @Test
    fun feedback() {
        val uid = olderLoggedIn(phone())
        val main = meTab()
        tap(main.findViewById(R.id.llUserCenterAdvice))
        // Held, so the list can be paused and resumed once the form has closed.
        val mine = hold(routedFrom(main))
        val list = mine.get()
        waitUntil("the empty list", settled = true) { list.findViewById<View>(R.id.tvAdviceTips).visibility == View.VISIBLE }

        tap(list.findViewById(R.id.addRl))
        val advice = openNext(list, "the feedback form") as AdviceActivity
        advice.findViewById<EditText>(R.id.contentEdit).setText("图板打不开")
        val images = advice.findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 of an empty form is the add tile, which opens the gallery.
        tap(images.row(0))
        // two gets blue bytes so that the two files differ, and the check of the downloads below
        // can tell them apart.
        val (one, two) = picture("one.png") to picture("two.png").apply { writeBytes(png(Color.BLUE)) }
        picked(advice, one, two)
        // Two pictures plus the add tile make 3 rows.
        assertEquals(3, images.adapter!!.itemCount)
        tap(advice.findViewById(R.id.sendRl))
        waitUntil("the feedback sent") { advice.isFinishing }
        assertEquals("发送成功，感谢您的建议！", latestToast())

        // back on the list, the report; its page shows the text, the state and both pictures
        mine.pause().resume()
        val rows = list.findViewById<RecyclerView>(R.id.rvAdviceList)
        waitUntil("the report listed") { rows.adapter!!.itemCount == 1 }
        tap(rows.row(0))
        val info = openNext(list, "the report") as AdviceInfoActivity
        waitUntil("the report shown") { text(info, R.id.contentEdit) == "图板打不开" }
        assertEquals("未解决", text(info, R.id.tvAdviceInfoCondition))
        val shown = info.findViewById<RecyclerView>(R.id.recyclerView).adapter as com.evnero.geomfrog.base.adapter.ImageAdapter4
        assertEquals(2, shown.data.size)
        // The report's two pictures must download to the bytes of the two files, in either order.
        assertEquals(setOf(one.readBytes().toList(), two.readBytes().toList()), shown.data.map { download(it).toList() }.toSet())
        screenshot("old-me-feedback", info)
    }

    @Test
    fun emptyInputIsRefusedAndFeedbackTakesNinePictures() {
        val uid = olderLoggedIn(phone())
        // The editor opens with an empty name, which saving must refuse.
        val name = open(EditUserNameActivity::class.java, Intent().putExtra("type", "username").putExtra("name", ""))
        tap(name.findViewById(R.id.saveTv))
        assertEquals("内容不能为空！", latestToast())
        assertFalse(name.isFinishing)
        val labels = open(MyLabelActivity::class.java)
        tap(labels.findViewById(R.id.addRl))
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        assertEquals("名称不能为空！", latestToast())
        assertEquals(0, labels.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        val advice = open(AdviceActivity::class.java)
        tap(advice.findViewById(R.id.sendRl))
        assertEquals("反馈内容不能为空！", latestToast())
        // nine pictures fill the form: the add tile goes
        val images = advice.findViewById<RecyclerView>(R.id.recyclerView)
        tap(images.row(0))
        // Nine pictures, p0 to p8, fill the form.
        picked(advice, *Array(9) { picture("p$it.png") })
        assertEquals(9, images.adapter!!.itemCount)
        // The add tile is held in the adapter's data as the string "add".
        assertFalse((images.adapter as com.evnero.geomfrog.base.adapter.AdviceImageAdapter).data.contains("add"))
        // taking one away brings the add tile back: a photo's preview shows the eight photos only, and the tile picks another
        tap(images.row(0).findViewById(R.id.rlItemDelete))
        // Removing one photo leaves eight, and the add tile returns, so there are still 9 rows.
        assertEquals(9, images.adapter!!.itemCount)
        tap(images.row(0))
        // The rows hold the picks newest first, so row 0 was p8 and the eight left are p7 down to
        // p0.
        assertEquals((7 downTo 0).map { File(app.cacheDir, "p$it.png").path }, routed("the preview").getStringArrayListExtra("imagePath"))
        Thread.sleep(800) // PictureSelector opens no second gallery within 800 ms of the first
        // Row 8 is the add tile again.
        tap(images.row(8))
        picked(advice, picture("p9.png"))
        assertEquals(9, images.adapter!!.itemCount)
        assertFalse((images.adapter as com.evnero.geomfrog.base.adapter.AdviceImageAdapter).data.contains("add"))
        // Nothing was sent and no label was stored, so the server holds no report and no label for
        // the user.
        assertEquals(0, api("universal/getMyReportsList", "uid" to uid, "page" to 0, "pageSize" to 20).getAsJsonArray("data").size())
        assertTrue(labels(uid).isEmpty())
    }

    /** the screen [from] started, by class */
    private fun routedFrom(from: Activity): Intent {
        waitUntil("the next screen") { shadowOf(from).peekNextStartedActivity() != null }
        // Takes the intent off the queue, so the next call waits for a newer start.
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun aboutOffersTheNewerVersionAndSharesTheSite() {
        olderLoggedIn(phone())
        val main = meTab()
        tap(main.findViewById(R.id.llUserCenterVersion))
        val version = openNext(main, "about") as VersionActivity
        // With no newer version on the server, the screen reads 已是最新版本 and hides the update row.
        waitUntil("the version check", settled = true) { text(version, R.id.tvVersionInfo) == "已是最新版本" }
        assertEquals(View.GONE, version.findViewById<View>(R.id.rlVersionUpdate).visibility)

        // Publishes version 2 with a 10-byte apk placed on the server and the note that the dialog
        // should show.
        server.setVersion("2", server.putFile("/apk/geomfrog-2.apk", ByteArray(10)), "修复了一些问题")
        tap(main.findViewById(R.id.llUserCenterVersion))
        val newer = openNext(main, "about") as VersionActivity
        // The check runs again on a fresh screen, which now sees a newer version.
        waitUntil("the version check", settled = true) { text(newer, R.id.tvVersionInfo) == "有新版本" }
        tap(newer.findViewById(R.id.rlVersionUpdate))
        val dialog = latestDialog() as VersionDialog
        assertTrue(dialog.isShowing)
        assertEquals("修复了一些问题", dialog.findViewById<TextView>(R.id.extraTv).text.toString())
        tap(dialog.findViewById(R.id.cancelTv))

        tap(newer.findViewById(R.id.rlVerisonShare))
        val share = openNext(newer, "share") as ShareActivity
        tap(share.findViewById(R.id.clipTv))
        assertEquals("https://www.sample-site.example/",
            (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals("已复制到剪贴板！", latestToast())
        // The share screen finishes after copying the link.
        assertTrue(share.isFinishing)
    }

    /** what the QR code on [door] says */
    private fun qr(door: Activity): String {
        // The bitmap is copied to ARGB_8888 so that getPixels gives full colour values whatever
        // configuration the drawable holds.
        val bitmap = (door.findViewById<ImageView>(R.id.ivMainCode).drawable as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, false)
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // the code fills the picture with a one-module margin: read it as the pure code it is
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return MultiFormatReader().decode(source, mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun theDoorQrCodeNamesTheUserAndIsRenewedEvery50Seconds() {
        val uid = olderLoggedIn(phone())
        val main = open(MainActivity::class.java)
        val clock = TestScheduler()
        // The TestScheduler replaces the computation scheduler before the door screen starts, so
        // its timer moves only when the test advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        menu(main, R.id.llMenuEleven)
        val door = openNext(main, "the door code") as OpenDoorActivity
        // The code's text splits on & into the uid, 1, and a time. Only the first two fields are
        // fixed.
        val first = qr(door).split("&")
        assertEquals(listOf(uid.toString(), "1"), first.take(2))
        screenshot("old-door-qr", door)

        // the timer renews it after 50 seconds, with the time of then
        clock.advanceTimeBy(49, TimeUnit.SECONDS)
        idle()
        // At 49 seconds the code is still the first one.
        assertEquals(first, qr(door).split("&"))
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        idle()
        val next = qr(door).split("&")
        assertEquals(listOf(uid.toString(), "1"), next.take(2))
        // After 50 seconds the new code carries a later time in its third field.
        assertTrue(next[2].toLong() > first[2].toLong())
    }

    /** the board 画册 of [uid] at the server, new */
    private fun album(uid: Int) =
        api("folders/addFolder", "uid" to uid, "name" to "画册", "parentId" to 0, "rootId" to 0, "desc" to "", "labels" to "", "layout" to 0)
            .getAsJsonObject("data")["folderId"].asInt

    /** the sources of the files on board [folder] of [uid] at the server */
    private fun sources(uid: Int, folder: Int) =
        api("folders/filter", "order" to "asc", "page" to 0, "pageSize" to 20, "sort" to "name", "uid" to uid, "value" to """{"folderId":$folder}""")
            .getAsJsonObject("data").getAsJsonArray("files").map { it.asJsonObject.getAsJsonObject("_source")["source"].asString }

    /** the main menu's whiteboard gallery, held, on the drawings saved on the phone: those at [paths] alone, the last the latest */
    private fun gallery(vararg paths: String): ActivityController<Activity> {
        val db = DBManager.getInstance()
        // Clears the drawing history first, so the gallery lists only the given paths.
        db.queryDrawHistoryList().forEach { db.deleteDrawHistoryBeanById(it.id) }
        // Path i gets the time 1000·i ms, so the last path is the latest: two paths get 0 and
        // 1000.
        paths.forEachIndexed { i, path -> db.insertDrawHistoryBean(DrawHistoryBean(null, 0, path, 1000L * i)) }
        val main = open(MainActivity::class.java)
        menu(main, R.id.llMenuNine)
        return hold(routedFrom(main))
    }

    /** the whiteboard that [gallery]'s new-drawing entry [template] opens, a stroke drawn on it */
    private fun newDrawing(gallery: Activity, template: Int): WhiteBoardActivity {
        tap(gallery.findViewById(R.id.rlGalleryAdd))
        // The add button opens a popup of templates, and template chooses one of them.
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(template))
        val board = open(routed("the whiteboard")) as WhiteBoardActivity
        // Lets the whiteboard finish loading before the stroke is drawn.
        idle()
        draw(board)
        return board
    }

    /** saves [board]'s drawing to the board 画册 */
    private fun saveToAlbum(board: WhiteBoardActivity) {
        tap(board.binding.saveTv)
        // tvDialogOne is the dialog entry for saving to a board, and pickTarget then chooses 画册.
        tap(latestDialog()!!.findViewById(R.id.tvDialogOne))
        pickTarget(board, "画册")
    }

    @Test
    fun theWhiteboardGalleryShowsDeletesAndDrawsDrawings() {
        val uid = olderLoggedIn(phone())
        val album = album(uid)
        val drawings = listOf(picture("draw1.png"), picture("draw2.png"))
        val held = gallery(*drawings.map { it.path }.toTypedArray())
        val gallery = held.get() as GalleryActivity
        val list = gallery.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        screenshot("old-whiteboard-gallery", gallery)

        // A tap on row 1 opens the viewer on page 1.
        tap(list.row(1))
        val show = openNext(gallery, "the drawing") as ShowDrawActivity
        assertEquals(1, show.findViewById<ViewPager2>(R.id.viewpager).currentItem)

        // the latest first: the long-pressed first row is the second drawing
        longTap(list.row(0))
        tap(latestDialog()!!.findViewById(R.id.pop_select_right))
        assertEquals(1, list.adapter!!.itemCount)
        // Only the first drawing is left in the history.
        assertEquals(listOf(drawings[0].path), DBManager.getInstance().queryDrawHistoryList().map { it.icon })

        // a new drawing opens the whiteboard on its template; saved to a board and uploaded, it shows in the gallery, back on it
        val board = newDrawing(gallery, R.id.select_one_ll)
        screenshot("old-whiteboard-new", board)
        saveToAlbum(board)
        assertTrue(board.isFinishing)
        waitUntil("the drawing uploaded to the board") {
            // The upload replaces the local path in the history with the server's URL, so the test
            // waits for both the board file and the URL.
            sources(uid, album).size == 1 && DBManager.getInstance().queryDrawHistoryList()[0].icon.startsWith("http")
        }
        held.pause().resume()
        // The gallery reloads on resume and shows the new drawing beside the remaining one.
        assertEquals(2, list.adapter!!.itemCount)
        // The newest drawing is row 0, and its icon is the file source stored on the board.
        assertEquals(sources(uid, album).single(), (list.adapter as PaintAdapter).data[0].icon)
        screenshot("old-whiteboard-gallery-drawn", gallery)
    }

    @Test
    fun drawingsSavedToABoardShowTheirPictureInBothGalleriesAndOpen() {
        val uid = olderLoggedIn(phone())
        val album = album(uid)
        val held = gallery()
        val gallery = held.get() as GalleryActivity
        // One drawing per template, each saved to 画册.
        for (template in listOf(R.id.select_one_ll, R.id.select_two_ll)) saveToAlbum(newDrawing(gallery, template))
        val db = DBManager.getInstance()
        waitUntil("both drawings uploaded to the board") { sources(uid, album).size == 2 && db.queryDrawHistoryList().all { it.icon.startsWith("http") } }
        // The history's icons are the same set as the board's file sources.
        assertEquals(sources(uid, album).toSet(), db.queryDrawHistoryList().map { it.icon }.toSet())

        // both galleries, the older one back on it and the program's, show each drawing's picture; a tap opens it
        held.pause().resume()
        val paints = start(PaintListActivity::class.java)
        for (list in listOf(gallery.findViewById<RecyclerView>(R.id.recyclerView), paints.binding.recyclerView)) {
            waitUntil("the covers", settled = true) {
                // A row counts as loaded only when its cover ImageView has a drawable, checked for
                // both rows.
                list.adapter!!.itemCount == 2 && (0..1).all { list.row(it).findViewById<ImageView>(R.id.ivItemDrawCover).drawable != null }
            }
        }
        screenshot("old-whiteboard-gallery-covers", gallery)
        screenshot("paint-list-covers", paints)
        tap(paints.binding.recyclerView.row(1))
        // Row 1 opens the whiteboard on that drawing.
        val again = follow(paints) as WhiteBoardActivity
        // The path extra is the icon of the second history entry, the same drawing as row 1.
        assertEquals(db.queryDrawHistoryList()[1].icon, again.intent.getStringExtra("path"))
        // The drawing is loaded as the one child of the board's frame layout.
        waitUntil("the drawing on the board") { again.binding.frameLayout.childCount == 1 }
    }

    /**
     * The per-class counter behind phone(), kept across tests in one run.
     */
    companion object {
        private var phones = 0
    }
}
