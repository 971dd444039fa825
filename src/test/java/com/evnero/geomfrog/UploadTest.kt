package com.evnero.geomfrog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectFolderActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectFolderListFragment
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.local.preview.PreviewUploadImageActivity
import com.evnero.geomfrog.view.ui.local.preview.ShowPreviewUploadActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.main.fragment.LibFragment
import com.evnero.geomfrog.view.ui.main.fragment.lib.FolderListFragment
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

/** Uploads: files from the phone go through the upload pipeline into a folder and show as cards in its hub. */
class UploadTest : AppTest() {

    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun closeMainScreens() {
        started.forEach { it.pause().stop().destroy() }
        WebSocketHandler.getDefault().disConnect()
    }

    private fun loggedIn(): Int {
        val uid = registered("136%08d".format(++phones))
        GlobalData.uid = uid
        return uid
    }

    private fun folder(uid: Int, name: String): Int =
        api("folders/addFolder", "uid" to uid, "name" to name, "parentId" to 0, "rootId" to 0,
            "desc" to "", "labels" to "", "layout" to "0").getAsJsonObject("data")["folderId"].asInt

    /** the main screen on its library tab, and the tab's folder list */
    private fun library(): Pair<MainActivity, FolderListFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        idle()
        val lib = main.supportFragmentManager.fragments.filterIsInstance<LibFragment>().single()
        return main to lib.childFragmentManager.fragments.filterIsInstance<FolderListFragment>().single()
    }

    /** the view [id] of the popup shown last */
    private fun popup(id: Int): View {
        idle()
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

    /** a file on the phone */
    private fun file(name: String, bytes: ByteArray): File =
        File(app.getExternalFilesDir(null), "phone/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }

    private fun png(w: Int, h: Int, color: Int = Color.GREEN): ByteArray {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** in the SelectLibActivity [from] started, opens [name] and takes it; [from] gets the result */
    private fun pickFolder(from: Activity, name: String) {
        val request = shadowOf(from).nextStartedActivityForResult
        val select = followIntent(request.intent) as SelectLibActivity
        val picker = select.supportFragmentManager.fragments.filterIsInstance<SelectFolderListFragment>().single()
        val rv = picker.binding.rvList
        waitUntil("the folders to pick from") { idle(); rv.adapter!!.itemCount > 0 && rv.findViewHolderForAdapterPosition(0) != null }
        val row = (0 until rv.adapter!!.itemCount).first {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.item_title_tv).text.toString() == name
        }
        rv.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val folder = follow(select) as SelectFolderActivity
        waitUntil("the picked folder") { folder.binding.tvSelectLibTitle.text.toString() == name }
        tap(folder.binding.tvSelectLibOk)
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
        val hub = start(FolderCenterActivity::class.java, Intent().putExtra("folderId", folderId))
        val list = hub.binding.recyclerView
        var names = emptyList<String>()
        waitUntil("the hub's cards") {
            idle(20)
            names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvItemTitle).text.toString() }
            names.isNotEmpty()
        }
        screenshot("upload-hub-$folderId", hub)
        return names
    }

    @Test
    fun photosAndVideosPickedInTheAlbumAreUploadedWithLabelsIntoAPickedFolder() {
        val uid = loggedIn()
        val trip = folder(uid, "旅行")
        val photo = file("sea.png", png(64, 48))
        val video = file("waves.mp4", ByteArray(3000) { it.toByte() })
        val (main, list) = library()
        waitUntil("the list") { !list.binding.swipeRefreshLayout.isRefreshing }
        tap(list.binding.llFolderAdd)
        popup(R.id.llMenuAlbum).performClick()
        idle()
        PictureSelectionConfig.listener.onResult(listOf(photo, video).map {
            LocalMedia().apply { path = it.path; realPath = it.path; mimeType = if (it === photo) "image/png" else "video/mp4" }
        })
        val grid = follow(main) as PreviewUploadImageActivity
        assertEquals(2, grid.binding.rvList.adapter!!.itemCount)
        // the photo, full size: a label for it
        grid.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = follow(grid) as ShowPreviewUploadActivity
        idle()
        val labels = page.binding.rvList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rvItemLabel)
        labels.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        (popup(R.id.etItemInput) as EditText).setText("海边")
        popup(R.id.tvPopupAdd).performClick()
        popup(R.id.tvPopupOk).performClick()
        tap(page.binding.llPreviewUploadUpload)
        pickFolder(page, "旅行")
        assertTrue(page.isFinishing && grid.isFinishing)

        waitUntil("both cards at the server") { cards(uid, trip).size == 2 }
        val byName = cards(uid, trip).associateBy { it["name"].asString }
        assertEquals(setOf("sea.png", "waves.mp4"), byName.keys)
        assertEquals("海边", byName.getValue("sea.png").getAsJsonArray("labels").single().asString)
        assertEquals(64, byName.getValue("sea.png")["width"].asInt)
        // the photo's bytes are stored at its source, its hash recorded, its transfer row done
        val sea = byName.getValue("sea.png")
        assertArrayEquals(photo.readBytes(), stored(sea["source"].asString))
        waitUntil("the hash record") {
            hashed(sea["hash"].asString)?.get("source")?.asString == sea["source"].asString
        }
        assertEquals(listOf(2, 2), DBManager.getInstance().queryTrafficFileCompleteList().map { it.state })
        assertEquals(setOf("sea.png", "waves.mp4"), hubCards(trip).toSet())
    }

    companion object {
        private var phones = 0
    }
}
