/*
 * Tests that drive the app's upload paths end to end under Robolectric and check what arrives at
 * the test server. Each test logs in a newly registered user and makes a target folder through the
 * api. It then works the screens with tap and follow until a file and a destination folder are
 * picked. Finally it checks the folder's cards, the stored bytes, hash records, local transfer
 * rows or the folder hub. Main screens built here go into started for teardown, GlobalData carries
 * uid and vip, and PhoneFiles.files feeds a fake media index registered under
 * MediaStore.AUTHORITY.
 */
package com.evnero.geomfrog

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.UriUtils
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.view.ui.app.launcher.LauncherActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginFileActivity
import com.evnero.geomfrog.view.ui.lib.card.OtherFilesActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectFolderActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectFolderListFragment
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.local.audio.RecordAudioActivity
import com.evnero.geomfrog.view.ui.local.file.FileSelectActivity
import com.evnero.geomfrog.view.ui.local.file.FileSelectFragment
import com.evnero.geomfrog.view.ui.local.file.SearchFileActivity
import com.evnero.geomfrog.view.ui.local.phone.LocalFilesActivity
import com.evnero.geomfrog.view.ui.local.phone.PhoneAlbumActivity
import com.evnero.geomfrog.view.ui.local.phone.fragment.LocalFileFragment
import com.evnero.geomfrog.view.ui.local.phone.fragment.PhoneVideoFragment
import com.evnero.geomfrog.view.ui.local.preview.PreviewUploadImageActivity
import com.evnero.geomfrog.view.ui.local.preview.ShowPreviewUploadActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.main.fragment.LibFragment
import com.evnero.geomfrog.view.ui.main.fragment.lib.FolderListFragment
import com.evnero.geomfrog.view.ui.main.fragment.lib.LocalFragment
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zhangke.websocket.WebSocketHandler
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile

/** Uploads: files from the phone go through the upload pipeline into a folder and show as cards in its hub. */
class UploadTest : AppTest() {

    /**
     * Controllers of every main screen built by library(). closeMainScreens winds them down after
     * each test, and the storage-limit test calls started.single() on it, so that test must build
     * exactly one.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun closeMainScreens() {
        // The lifecycle runs in its normal order, pause then stop then destroy, so each screen
        // sees the callbacks it would see when closed on a device.
        started.forEach { it.pause().stop().destroy() }
        // WebSocketHandler.getDefault() is one instance for the whole process, so disconnecting
        // here keeps a connection from one test out of the next.
        WebSocketHandler.getDefault().disConnect()
        GlobalData.vip = 0 // it outlives a test's Application
    }

    /**
     * Each call bumps the shared counter, so every test registers a new phone number; the first
     * call formats 1 into "13600000001". Setting GlobalData.uid makes the app's screens act as
     * that user.
     */
    private fun loggedIn(): Int {
        val uid = registered("136%08d".format(++phones))
        GlobalData.uid = uid
        return uid
    }

    /**
     * Creates a top-level folder (parentId and rootId 0) for the user and returns the folderId the
     * server assigns.
     */
    private fun folder(uid: Int, name: String): Int =
        api("folders/addFolder", "uid" to uid, "name" to name, "parentId" to 0, "rootId" to 0,
            "desc" to "", "labels" to "", "layout" to "0").getAsJsonObject("data")["folderId"].asInt

    /** the main screen on its library tab, and the tab's folder list */
    private fun library(): Pair<MainActivity, FolderListFragment> {
        // setup() takes the activity through create, start and resume. The controller is recorded
        // before anything else can fail, so teardown still closes it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        idle()
        // single() fails the test if the main screen holds no library tab or more than one.
        val lib = main.supportFragmentManager.fragments.filterIsInstance<LibFragment>().single()
        return main to lib.childFragmentManager.fragments.filterIsInstance<FolderListFragment>().single()
    }

    /** the view [id] of the popup shown last */
    private fun popup(id: Int): View {
        // The popup may be posted rather than shown at once, so the looper is drained before the
        // latest popup is read.
        idle()
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

    /** a file on the phone */
    private fun file(name: String, bytes: ByteArray): File =
        File(app.getExternalFilesDir(null), "phone/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }

    /**
     * Gives the PNG bytes of a w×h bitmap filled with one colour. PNG is lossless, so the quality
     * of 100 has no effect; the tests later read the width back from the card.
     */
    private fun png(w: Int, h: Int, color: Int = Color.GREEN): ByteArray {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** in the SelectLibActivity [from] started, opens [name] and takes it; [from] gets the result */
    private fun pickFolder(from: Activity, name: String) {
        // Takes the request that [from] made for a folder pick; the same intent is used below to
        // send the result back.
        val request = shadowOf(from).nextStartedActivityForResult
        val select = followIntent(request.intent) as SelectLibActivity
        val picker = select.supportFragmentManager.fragments.filterIsInstance<SelectFolderListFragment>().single()
        val rv = picker.binding.rvList
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, so the wait lasts
        // until the first row is bound as well as loaded.
        waitUntil("the folders to pick from") { idle(); rv.adapter!!.itemCount > 0 && rv.findViewHolderForAdapterPosition(0) != null }
        // The search stops at the first row whose title equals [name]. It fails if no row matches,
        // or if a row before the match is not laid out.
        val row = (0 until rv.adapter!!.itemCount).first {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.item_title_tv).text.toString() == name
        }
        tap(rv.findViewHolderForAdapterPosition(row)!!.itemView)
        val folder = follow(select) as SelectFolderActivity
        waitUntil("the picked folder") { folder.binding.tvSelectLibTitle.text.toString() == name }
        tap(folder.binding.tvSelectLibOk)
        // The result goes back to [from] as RESULT_CANCELED with no data, yet the tests still
        // expect the upload to reach the server afterwards. The upload therefore does not depend
        // on an OK result here.
        shadowOf(from).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idle()
    }

    /** the cards of a folder at the server */
    private fun cards(uid: Int, folderId: Int): List<JsonObject> =
        api("folders/getFolder", "folderId" to folderId, "page" to 0, "pageSize" to 20, "sort" to "", "uid" to uid)
            .getAsJsonObject("data").getAsJsonArray("cards").map { it.asJsonObject }

    /** a file's bytes as the server serves them back at [url]'s path */
    private fun stored(url: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(server.url() + Uri.parse(url).path).build()).execute().use { it.body!!.bytes() }

    /** what files/fileHash knows of [hash] */
    private fun hashed(hash: String): JsonObject? =
        api("files/fileHash", "hash" to hash, "type" to "get", "value" to "").getAsJsonObject("data")

    /** the titles the hub on [folderId] shows */
    private fun hubCards(folderId: Int): List<String> {
        // The hub opens on the folder named by the folderId extra.
        val hub = start(FolderCenterActivity::class.java, Intent().putExtra("folderId", folderId))
        val list = hub.binding.recyclerView
        var names = emptyList<String>()
        // Titles are read from laid-out children only, so a hub with more rows than fit on screen
        // would report just the visible ones. The wait ends at the first non-empty read.
        waitUntil("the hub's cards") {
            idle(20)
            names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvItemTitle).text.toString() }
            names.isNotEmpty()
        }
        // Each hub's screenshot is named by its folder id, so screenshots from different tests do
        // not overwrite each other.
        screenshot("upload-hub-$folderId", hub)
        return names
    }

    @Test
    fun photosAndVideosPickedInTheAlbumAreUploadedWithLabelsIntoAPickedFolder() {
        val uid = loggedIn()
        val trip = folder(uid, "旅行")
        val photo = file("sea.png", png(64, 48))
        // The video bytes just count 0 to 255 over and over; nothing here needs a playable file,
        // only one whose bytes can be compared later.
        val video = file("waves.mp4", ByteArray(3000) { it.toByte() })
        val (main, list) = library()
        // The add button is tapped only after the first refresh ends.
        waitUntil("the list") { !list.binding.swipeRefreshLayout.isRefreshing }
        tap(list.binding.llFolderAdd)
        tap(popup(R.id.llMenuAlbum))
        idle()
        // The picture selector's static result listener is called directly, standing in for the
        // album screen. The mimeType set on each LocalMedia is what tells the photo from the
        // video.
        PictureSelectionConfig.listener.onResult(listOf(photo, video).map {
            LocalMedia().apply { path = it.path; realPath = it.path; mimeType = if (it === photo) "image/png" else "video/mp4" }
        })
        val grid = follow(main) as PreviewUploadImageActivity
        assertEquals(2, grid.binding.rvList.adapter!!.itemCount)
        // the photo, full size: a label for it
        tap(grid.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView)
        val page = follow(grid) as ShowPreviewUploadActivity
        idle()
        // The labels belong to the first page of the full-size preview; tapping the first label
        // cell opens the label popup.
        val labels = page.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvItemLabel)
        tap(labels.findViewHolderForAdapterPosition(0)!!.itemView)
        (popup(R.id.etItemInput) as EditText).setText("海边")
        tap(popup(R.id.tvPopupAdd))
        tap(popup(R.id.tvPopupOk))
        tap(page.binding.llPreviewUploadUpload)
        pickFolder(page, "旅行")
        // One pick finishes both the preview page and the grid beneath it.
        assertTrue(page.isFinishing && grid.isFinishing)

        // Uploads run in the background, so the server is polled until both cards exist.
        waitUntil("both cards at the server") { cards(uid, trip).size == 2 }
        val byName = cards(uid, trip).associateBy { it["name"].asString }
        assertEquals(setOf("sea.png", "waves.mp4"), byName.keys)
        assertEquals("海边", byName.getValue("sea.png").getAsJsonArray("labels").single().asString)
        // 64 is the width given to png above, so the server recorded the photo's real size.
        assertEquals(64, byName.getValue("sea.png")["width"].asInt)
        // the photo's bytes are stored at its source, its hash recorded, its transfer row done
        val sea = byName.getValue("sea.png")
        assertArrayEquals(photo.readBytes(), stored(sea["source"].asString))
        // The hash record may be written after the card, so this waits for it too.
        waitUntil("the hash record") {
            hashed(sea["hash"].asString)?.get("source")?.asString == sea["source"].asString
        }
        // Only rows whose paths are the two picked files count. Comparing with listOf(2, 2)
        // requires exactly two such rows, both in state 2.
        waitUntil("both transfer rows done") {
            DBManager.getInstance().queryTrafficFileCompleteList().filter { it.path == photo.path || it.path == video.path }
                .map { it.state } == listOf(2, 2)
        }
        assertEquals(setOf("sea.png", "waves.mp4"), hubCards(trip).toSet())
    }

    @Test
    fun theVideosOnThePhoneAreListedInThePhoneAlbum() {
        loggedIn()
        // Set before the provider is registered, so the first query already lists the video.
        PhoneFiles.files = listOf(file("waves.mp4", ByteArray(3000) { it.toByte() }))
        // Registers PhoneFiles under the MediaStore authority, so the app's media queries reach
        // the fake index.
        Robolectric.setupContentProvider(PhoneFiles::class.java, MediaStore.AUTHORITY)
        val (main, list) = library()
        waitUntil("the list") { !list.binding.swipeRefreshLayout.isRefreshing }
        val lib = main.supportFragmentManager.fragments.filterIsInstance<LibFragment>().single()
        tap(lib.binding.clTabThree)
        idle()
        tap(lib.childFragmentManager.fragments.filterIsInstance<LocalFragment>().single().binding.oneLl)
        val album = follow(main) as PhoneAlbumActivity
        val videos = album.supportFragmentManager.fragments.filterIsInstance<PhoneVideoFragment>().single().binding.rvList
        // The album fills in asynchronously, so the looper is drained on each try until one video
        // is listed.
        waitUntil("the video") { idle(); videos.adapter!!.itemCount == 1 }
    }

    @Test
    fun documentsArePickedByKindOrFromTheLocalFilesAndUploaded() {
        val uid = loggedIn()
        val docs = folder(uid, "资料")
        // One PDF and one Word file, so each kind's tab should list exactly one entry.
        PhoneFiles.files = listOf(file("report.pdf", "%PDF-1.4 report".toByteArray()), file("plan.docx", "plan".toByteArray()))
        Robolectric.setupContentProvider(PhoneFiles::class.java, MediaStore.AUTHORITY)
        val (main, list) = library()
        waitUntil("the list") { !list.binding.swipeRefreshLayout.isRefreshing }
        // "+" → 文件: the phone's documents by kind; the PDF is ticked
        tap(list.binding.llFolderAdd)
        tap(popup(R.id.llMenuFile))
        val picker = follow(main) as FileSelectActivity
        val pdfs = picker.supportFragmentManager.fragments.filterIsInstance<FileSelectFragment>()
            .single { it.arguments!!.getString("type") == "pdf" }.binding.rvList
        waitUntil("the PDFs") { idle(); pdfs.adapter!!.itemCount == 1 && pdfs.findViewHolderForAdapterPosition(0) != null }
        // The tick is its own view in the row, so it is tapped rather than the whole row.
        tap(pdfs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llItemSelect))
        tap(picker.binding.llFileSelectOk)
        pickFolder(picker, "资料")
        assertTrue(picker.isFinishing)
        waitUntil("the PDF's card") { cards(uid, docs).size == 1 }

        // the library's local files: a long press on the Word file selects it
        val lib = main.supportFragmentManager.fragments.filterIsInstance<LibFragment>().single()
        tap(lib.binding.clTabThree)
        idle()
        tap(lib.childFragmentManager.fragments.filterIsInstance<LocalFragment>().single().binding.twoLl)
        val local = follow(main) as LocalFilesActivity
        val words = local.supportFragmentManager.fragments.filterIsInstance<LocalFileFragment>()
            .single { it.arguments!!.getString("type") == "word" }.binding.rvList
        waitUntil("the Word files") { idle(); words.adapter!!.itemCount == 1 && words.findViewHolderForAdapterPosition(0) != null }
        // the Word tab: its page slides in over the next frames, drawn here
        tap(local.binding.tabFileList.getChildAt(1))
        idle(1000)
        screenshot("local-files-word", local)
        longTap(words.findViewHolderForAdapterPosition(0)!!.itemView)
        idle()
        // The title counts selected files, so it confirms that the long press selected exactly
        // one.
        assertEquals("已选择1个文件", local.binding.tvBarTitle.text.toString())
        tap(local.binding.llUpload)
        pickFolder(local, "资料")
        assertTrue(local.isFinishing)
        waitUntil("both cards") { cards(uid, docs).size == 2 }
        val pdf = cards(uid, docs).single { it["name"].asString == "report.pdf" }
        assertEquals("pdf", pdf["format"].asString)
        // A PDF card's icon is its source URL with the document-preview query added, here for page
        // 1 as JPG.
        assertEquals(pdf["source"].asString + "?ci-process=doc-preview&page=1&dstType=jpg", pdf["icon"].asString)
        assertEquals(setOf("report.pdf", "plan.docx"), hubCards(docs).toSet())
    }

    @Test
    fun aFileSharedInFromAnotherAppIsViewedAndUploaded() {
        val uid = loggedIn()
        GlobalData.userAgreement = true
        val inbox = folder(uid, "收件")
        // Each extension is paired with the viewer screen it should open: PDF with
        // OriginFileActivity, DWG with OtherFilesActivity and MP4 with VideoPlayerActivity.
        for ((name, viewer) in listOf("plan.pdf" to OriginFileActivity::class.java, "model.dwg" to OtherFilesActivity::class.java,
                "clip.mp4" to VideoPlayerActivity::class.java)) {
            // shared through a FileProvider: a content:// Uri whose answers name the file (DISPLAY_NAME) but hold no path
            val shared = UriUtils.file2Uri(file(name, "$name from another app".toByteArray()))
            // A share from another app arrives as ACTION_SEND with the Uri in EXTRA_STREAM. The
            // launcher is not added to started, so closeMainScreens does not close it.
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_SEND).setType("*/*")
                .putExtra(Intent.EXTRA_STREAM, shared)).setup().get()
            idle(2000)
            val shown = follow(launcher)
            assertEquals(viewer, shown.javaClass)
            if (shown is OtherFilesActivity) assertEquals(name, shown.binding.tvName.text.toString())
            // The video player and the file viewers each have their own upload button id.
            tap(shown.findViewById<View>(if (shown is VideoPlayerActivity) R.id.tvOriginVideoUpload else R.id.tvOriginFileUpload))
            pickFolder(shown, "收件")
        }
        waitUntil("the three cards") { cards(uid, inbox).size == 3 }
        assertEquals(setOf("plan.pdf", "model.dwg", "clip.mp4"), hubCards(inbox).toSet())
        // Every file was written as its name plus " from another app", so each card's stored bytes
        // can be rebuilt from its name.
        cards(uid, inbox).forEach { assertArrayEquals("${it["name"].asString} from another app".toByteArray(), stored(it["source"].asString)) }
    }

    @Test
    fun anAudioRecordingIsUploaded() {
        val uid = loggedIn()
        val voice = folder(uid, "录音")
        // Granted first, so the recorder can start without asking for the permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (main, list) = library()
        waitUntil("the list") { !list.binding.swipeRefreshLayout.isRefreshing }
        tap(list.binding.llFolderAdd)
        tap(popup(R.id.llMenuAudio))
        val recorder = follow(main) as RecordAudioActivity
        tap(recorder.binding.llRecordStart)
        // The match is exact, including the leading space, so the wait lasts until the clock reads
        // one second.
        waitUntil("the clock") { recorder.binding.tvRecordAudioTime.text.toString() == " 00:01" }
        // A second tap on the same button stops recording, after which the bottom bar with the
        // upload action shows.
        tap(recorder.binding.llRecordStart)
        assertEquals(View.VISIBLE, recorder.binding.clRecordBottom.visibility)
        // what the microphone gave, as the device's recorder writes it
        val sound = ByteArray(2048) { (it % 7).toByte() }
        // The file at recordPath is replaced with known bytes, so the stored copy can be compared
        // byte for byte.
        File(recorder.recordPath).apply { parentFile!!.mkdirs(); writeBytes(sound) }
        tap(recorder.binding.llRecordUpload)
        pickFolder(recorder, "录音")
        assertTrue(recorder.isFinishing)
        waitUntil("the recording's card") { cards(uid, voice).size == 1 }
        val card = cards(uid, voice).single()
        // The card keeps the recorder's own file name.
        assertEquals(File(recorder.recordPath).name, card["name"].asString)
        assertArrayEquals(sound, stored(card["source"].asString))
    }

    @Test
    fun aSearchOfTheLocalFilesWithoutMatchesShowsNoEarlierResult() {
        loggedIn()
        PhoneFiles.files = listOf(file("report.pdf", "%PDF-1.4 report".toByteArray()))
        Robolectric.setupContentProvider(PhoneFiles::class.java, MediaStore.AUTHORITY)
        val search = start(SearchFileActivity::class.java)
        val found = search.binding.rvList
        search.binding.etSearchContent.setText("report")
        // The search button is tapped again on every try until the results hold the one report.
        waitUntil("the report found") { tap(search.binding.tvSearchBtn); found.adapter!!.itemCount == 1 }
        // no file is named so: the report's row, if it stayed, would stand for nothing in the new search and a tap on it crash
        search.binding.etSearchContent.setText("minutes")
        tap(search.binding.tvSearchBtn)
        // A search with no match must empty the list rather than keep the earlier result.
        assertEquals(0, found.adapter!!.itemCount)
    }

    @Test
    fun theStorageLeftAndTheSingleFileLimitAreCheckedBeforeAnyUpload() {
        val uid = loggedIn()
        val box = folder(uid, "空间")
        library()
        // Calls the upload manager directly, with no screens in between. library() above still
        // builds the one main screen that the VIP step pauses and resumes.
        fun upload(f: File) = MyApp.uploadManager.prepareFileUpload(box, "空间", false, listOf(f.path))
        // The user gets 1000 bytes. After the 600-byte file, 400 are left.
        server.setQuota(uid, 1000)
        upload(file("a.txt", ByteArray(600) { 1 }))
        waitUntil("the first upload") { cards(uid, box).size == 1 }
        // 400 bytes left: a file of 400 is already too much
        upload(file("b.txt", ByteArray(400) { 2 }))
        waitUntil("the refusal") { latestToast() == "您待上传的文件已超过您的空间剩余容量！" }
        // The quota now equals the 600 bytes used, so even a 1-byte file gets the full-store
        // message.
        server.setQuota(uid, 600)
        upload(file("c.txt", ByteArray(1) { 3 }))
        waitUntil("the full store") { latestToast() == "您的账号下已使用容量已满！" }
        // room enough, but one file over 3 GB
        server.setQuota(uid, 20L shl 30)
        val big = File(app.getExternalFilesDir(null), "big.mp4")
        // setLength makes the file 3 GiB plus one byte (3221225473) without writing the bytes out.
        RandomAccessFile(big, "rw").use { it.setLength((3L shl 30) + 1) }
        upload(big)
        waitUntil("the size limit") { latestToast() == "您待上传的单个文件大小已超过3GB限制！" }
        // a VIP (a month bought on another device) may upload files up to 10 GB
        val month = server.addGoods(1990, 1990, 30, "月卡")
        val order = api("order/generateOrder", "goods_id" to month, "goods_type" to "vip", "payment_method" to "alipay_app",
            "uid" to uid).getAsJsonObject("data")["orderInfo"].asString
        // The order id is the value between "out_trade_no=" and the next "&" in the order info
        // string; the test server marks that order paid.
        server.payOrder(order.substringAfter("out_trade_no=").substringBefore("&"))
        // The test relies on the resume to fetch the user's state again, since the next line waits
        // for GlobalData.vip to become 1.
        started.single().pause().resume()
        waitUntil("the VIP") { GlobalData.vip == 1 }
        // 10 GiB plus one byte is just over the VIP limit, so the refusal can only come from that
        // limit.
        RandomAccessFile(big, "rw").use { it.setLength((10L shl 30) + 1) }
        upload(big)
        waitUntil("the VIP's size limit") { latestToast() == "您待上传的单个文件大小已超过10GB限制！" }
        // The big file is removed right away, so it does not stay on disk after the test.
        big.delete()
        // Only the first file ever reached the folder; each refusal above left no card.
        assertEquals(listOf("a.txt"), cards(uid, box).map { it["name"].asString })
    }

    /** the phone's media index (MediaStore), listing [files]; as on Android 11 and later, it pages only by query arguments */
    class PhoneFiles : ContentProvider() {
        /**
         * Kept in the companion because Robolectric creates the provider itself; tests set the
         * list before registering it.
         */
        companion object {
            var files = emptyList<File>()
        }

        /**
         * A sort order containing " limit " is rejected by require with IllegalArgumentException.
         * Any other call returns every file, with no paging.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            require(sort?.contains(" limit ", ignoreCase = true) != true) { "Invalid token limit" }
            return rows(files.withIndex())
        }

        /**
         * A missing Bundle reads as empty, so the offset defaults to 0 and the limit to all files.
         * With 5 files, offset 2 and limit 2 return indices 2 and 3, which carry _id 3 and 4.
         */
        override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancel: CancellationSignal?): Cursor {
            val paging = queryArgs ?: Bundle.EMPTY
            return rows(files.withIndex().drop(paging.getInt(ContentResolver.QUERY_ARG_OFFSET))
                .take(paging.getInt(ContentResolver.QUERY_ARG_LIMIT, files.size)))
        }

        private fun rows(files: Iterable<IndexedValue<File>>): Cursor {
            // _id is the index plus one, so ids start at 1. Every row reports an octet-stream MIME
            // type and a duration of "0", while _size is the file's current length.
            val cursor = MatrixCursor(arrayOf("_id", "_data", "mime_type", "_size", "title", "duration"))
            files.forEach { (i, f) -> cursor.addRow(arrayOf(i + 1, f.path, "application/octet-stream", f.length(), f.name, "0")) }
            return cursor
        }

        /**
         * Returning true reports the provider as loaded; it has nothing to set up.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * Not reset between tests, so phone numbers stay unique for the whole test run within one
         * JVM.
         */
        private var phones = 0
    }
}
