/*
 * Drives the app's card-comment, folder-share, download and transfer-list screens under
 * Robolectric against a test server, checking both what the screens show and what the server holds
 * afterwards. Each test logs in a fresh user, builds its data with direct server calls, starts a
 * screen, taps through it and waits for asynchronous results with waitUntil. Main screens opened
 * through library are kept in started so the @After step can tear them down and disconnect the
 * websocket handler. The @Before step empties the transfer table, and the helpers at the end read
 * rows, popups and server lists for the tests to compare.
 */
package com.evnero.geomfrog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.common.utils.FileMD5Utils
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.view.ui.lib.card.AddCardCommentActivity
import com.evnero.geomfrog.view.ui.lib.card.CardActivity2
import com.evnero.geomfrog.view.ui.lib.card.CardCommentActivity
import com.evnero.geomfrog.view.ui.lib.card.fragment.CardCommentFragment
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.transmission.TransmissionActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.main.fragment.LibFragment
import com.evnero.geomfrog.view.ui.main.fragment.lib.FolderListFragment
import com.evnero.geomfrog.view.ui.user.contacts.SelectContactsActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.zhangke.websocket.WebSocketHandler
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.ByteArrayOutputStream
import java.io.File

/** Comments on a card, sharing folders with friends and to WeChat, downloads and the transfer list. */
class TransferTest : AppTest() {

    /**
     * Every MainActivity controller that library() builds, kept so each one can be shut down after
     * the test instead of lingering into the next.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    /**
     * Runs before each test, so transfer rows left by an earlier test can't show up in a later
     * transfer list or state check.
     */
    @Before
    fun noTransfersYet() {
        // the device's database outlives one test's Application
        DBManager.getInstance().deleteAllTrafficBean()
    }

    @After
    fun closeMainScreens() {
        started.forEach { it.pause().stop().destroy() }
        // The default websocket handler is process-wide, so it is disconnected after each test
        // rather than carried into the next one.
        WebSocketHandler.getDefault().disConnect()
    }

    @Test
    fun commentOnACardWithAPictureAndDeleteIt() {
        val uid = loggedIn()
        val card = server.addCard(uid, folder(uid, "作品"), "封面", "png", png(Color.BLUE), 64, 48)
        val comments = start(CardCommentActivity::class.java, Intent().putExtra("cardId", card))
        val list = fragment(comments)
        // A visible notice layout is how an empty comment list is detected here; the same check
        // ends the test after the deletion.
        waitUntil("no comments yet") { list.binding.llFolderNotice.visibility == View.VISIBLE }

        tap(comments.binding.llAddComment)
        val add = follow(comments) as AddCardCommentActivity
        tap(add.binding.llAddAlbum)
        // The picked file's bytes are kept so they can be compared, byte for byte, with what the
        // comment's image URL serves later.
        val picture = pick(picture("note.png"))
        // One adapter item after one pick shows the picture reached the comment's picture list.
        assertEquals(1, add.binding.recyclerView.adapter!!.itemCount)
        tap(add.binding.llText)
        add.binding.etContent.setText("左边再亮一点")
        tap(add.binding.llSave) // 完成
        tap(add.binding.llSave) // 保存: the picture goes up through COS, then the comment
        // The add screen finishing is the signal that the save went through; the list is only
        // checked after it.
        waitUntil("the comment sent") { add.isFinishing }
        waitUntil("the comment listed") { texts(list.binding.recyclerView, R.id.tvItemContent) == listOf("左边再亮一点") }
        assertEquals(listOf("小蛙"), texts(list.binding.recyclerView, R.id.tvItemUserName))
        // content.img is an array of URLs, and single() at both levels asserts exactly one comment
        // carrying exactly one picture.
        val img = comments(uid, card).single().getAsJsonObject("content").getAsJsonArray("img").single().asString
        assertArrayEquals(picture, download(img))
        screenshot("card-comments", comments)

        // the writer deletes it
        tap(row(list.binding.recyclerView, 0).findViewById<View>(R.id.llItemDelete))
        // Deleting takes two popups: the delete entry, then a second popup whose right-hand button
        // must be tapped before anything is removed.
        tap(popup(R.id.llPopupDelete))
        tap(popup(R.id.tvPopupRight))
        waitUntil("the empty list") { list.binding.llFolderNotice.visibility == View.VISIBLE }
        // Checked on the server too, not only on screen.
        assertTrue(comments(uid, card).isEmpty())
    }

    @Test
    fun shareAFolderWithAFriendAndToWeChat() {
        val uid = loggedIn()
        // The counter is shared with loggedIn, so numbers never repeat within a run: with phones
        // at 1 this gives "13600000002" after the increment.
        val friend = registered("136%08d".format(++phones))
        // Both sides call social/myFriends, the friend's request first and then the user's add, so
        // they are friends before the contacts list is read; the contacts wait below expects
        // exactly this one friend.
        api("social/myFriends", "uid" to friend, "type" to "request", "value" to uid)
        api("social/myFriends", "uid" to uid, "type" to "add", "value" to friend)
        val trip = folder(uid, "旅行")
        server.addCard(uid, trip, "海边", "png", png(Color.CYAN), 64, 48)
        val (main, list) = library()
        waitUntil("the folder") { list.binding.rvList.adapter!!.itemCount == 1 }

        // to a friend: picked in the contacts, the friend gets a notice of the folder
        share(list, R.id.item_friend_ll)
        // The share opens contacts with startActivityForResult, so the request is taken from the
        // shadow both to start that screen and to hand its result back later.
        val request = shadowOf(main).nextStartedActivityForResult
        val contacts = followIntent(request.intent) as SelectContactsActivity
        waitUntil("the friends") { contacts.binding.rvContactsList.adapter!!.itemCount == 1 }
        val friendRow = row(contacts.binding.rvContactsList, 0)
        tap(friendRow.findViewById(R.id.rlCenter)) // the friend's picture and name
        assertTrue(friendRow.findViewById<CheckBox>(R.id.select_check).isChecked)
        waitUntil("the friend's picture") { friendRow.findViewById<ImageView>(R.id.item_head).drawable != null }
        friendRow.jumpDrawablesToCurrentState() // the tick at its end, as the box shows once its animation is over
        screenshot("share-friends", contacts)
        tap(contacts.binding.tvSelectContactsOk)
        assertTrue(contacts.isFinishing)
        // Robolectric doesn't pass results between activities on its own, so the contacts' result
        // intent is delivered to main by hand; only after that can the friend's notice appear.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(contacts).resultIntent)
        waitUntil("the friend's notice") { notices(friend).size == 1 }
        val notice = notices(friend).single()
        assertEquals("分享文件板", notice["title"].asString)
        // The notice must point at the shared folder itself, not only have the right title.
        assertEquals(trip, notice.getAsJsonObject("content_ext")["folderId"].asInt)

        // to WeChat: a share link is made, and the share service reports it can't share
        share(list, R.id.item_wx_ll)
        // The share attempt is judged only by the toast it leaves.
        waitUntil("the refused share") { latestToast() == "分享失败！" }
    }

    @Test
    fun downloadACardAndSeeItInTheTransferList() {
        val uid = loggedIn()
        val folder = folder(uid, "资料")
        val bytes = png(Color.GREEN)
        // Only the object key is needed here; it names the downloaded file below.
        val (key, _) = cosCard(uid, folder, "海报", bytes)
        val hub = start(FolderCenterActivity::class.java, Intent().putExtra("folderId", folder))
        waitUntil("the card") { hub.binding.recyclerView.childCount == 1 }
        tap(hub.binding.recyclerView.getChildAt(0))
        val card = follow(hub) as CardActivity2
        waitUntil("the card's name") { card.binding.tvCardNumber.text.toString() == "海报" }
        tap(card.binding.llCardMore)
        tap(popup(R.id.llPopupDownload))
        assertEquals("文件正在后台下载，请稍等...", latestToast())

        // The file is saved under DOWNLOAD_PATH by the key's last segment, so a key like
        // "7/123.png" becomes "123.png".
        val file = File(Constants.DOWNLOAD_PATH, key.substringAfterLast('/'))
        // The server logging the download is the signal that it ended, so the file is read only
        // after this.
        waitUntil("the download logged") { server.downloads(uid).size == 1 }
        assertArrayEquals(bytes, file.readBytes())
        // The logged traffic size must match the exact byte count of the stored picture.
        assertEquals(bytes.size.toLong(), server.downloads(uid)[0]["traffic_size"].asLong)

        // the library's "more" → 传输列表: done, then cleared
        val lib = library().first.supportFragmentManager.fragments.filterIsInstance<LibFragment>().single()
        tap(lib.binding.llLibMore)
        tap(popup(R.id.llPopupFour))
        // The transfer list is started by the library's activity, so it is followed from there.
        val transfers = follow(lib.requireActivity()) as TransmissionActivity
        waitUntil("the finished download") { texts(transfers.binding.rvHistoryList, R.id.tvItemTitle) == listOf("海报") }
        assertEquals(listOf("下载到"), texts(transfers.binding.rvHistoryList, R.id.tvItemTrafficType))
        // With nothing running, the running-downloads list is hidden and only the history shows.
        assertEquals(View.GONE, transfers.binding.rvDownList.visibility)
        screenshot("transfers", transfers)
        tap(transfers.binding.tvTransmissionClear)
        // Clearing hides the history list rather than leaving it empty on screen.
        waitUntil("the cleared list") { transfers.binding.rvHistoryList.visibility == View.GONE }
    }

    @Test
    fun emptyCommentsAreRefusedAndOthersCommentsOnlyRead() {
        val uid = loggedIn()
        val folder = folder(uid, "共享")
        val other = registered("136%08d".format(++phones))
        // The member is added so their comment can be posted on a card they don't own.
        server.addMember(folder, other)
        val card = server.addCard(uid, folder, "草图", "png", png(Color.BLUE), 64, 48)
        // Posted straight through the API with empty img and layer, so the comment carries text
        // only.
        api("comment/comment", "uid" to other, "cardId" to card, "type" to "add", "value" to "不错", "img" to "", "layer" to "")
        val comments = start(CardCommentActivity::class.java, Intent().putExtra("cardId", card))
        val list = fragment(comments)
        waitUntil("the member's comment") { texts(list.binding.recyclerView, R.id.tvItemContent) == listOf("不错") }

        // another's comment can't be deleted; it opens to be read only
        val row = row(list.binding.recyclerView, 0)
        // INVISIBLE rather than GONE, so the row keeps its layout but offers no delete to a
        // non-writer.
        assertEquals(View.INVISIBLE, row.findViewById<View>(R.id.llItemDelete).visibility)
        tap(row)
        val read = follow(comments) as AddCardCommentActivity
        assertEquals("不错", read.binding.etContent.text.toString())
        // Opened from another's comment, the text can't be focused and there is no save button.
        assertFalse(read.binding.etContent.isFocusable)
        assertEquals(View.GONE, read.binding.llSave.visibility)

        // a comment with neither text nor pictures isn't sent
        tap(comments.binding.llAddComment)
        val add = follow(comments) as AddCardCommentActivity
        tap(add.binding.llText)
        tap(add.binding.llSave) // 完成
        tap(add.binding.llSave) // 保存
        assertEquals("你还没有写批注！", latestToast())
        assertFalse(add.isFinishing)
        // Still only the member's comment, so the empty one never reached the server.
        assertEquals(1, comments(uid, card).size)
    }

    @Test
    fun transfersLeftRunningResumeOnStartAndAMissingFileFails() {
        val uid = loggedIn()
        val folder = folder(uid, "资料")
        val bytes = png(Color.GREEN)
        val (key, card) = cosCard(uid, folder, "图一", bytes)
        val note = picture("便签.png")
        val db = DBManager.getInstance()
        // the app was closed while 便签 went up and 图一 came down; 丢失's object is gone from COS
        db.insertTrafficFileBean(TrafficFileBean().apply {
            // The MD5 of the local file is stored with the row, as a resumed upload gets it from
            // here.
            this.uid = uid; name = note.name; path = note.path; hashCode = FileMD5Utils.md5HashCode32File(note.path)
            folderId = folder; folderName = "资料"; type = 0; state = 1; labels = ""; index = "u1"
        })
        // 丢失 points at a key that was never put to the server, so its download can't succeed; it
        // also starts at state 0 where 图一 starts at 1.
        for ((name, path, state) in listOf(Triple("图一", key, 1), Triple("丢失", "$uid/gone.png", 0))) {
            db.insertTrafficFileBean(TrafficFileBean().apply {
                this.uid = uid; this.name = name; cardId = card; type = 1; this.state = state; format = "PNG"; icon = ""
                url = "https://geomfrog-1250000000.cos.ap-shanghai.myqcloud.com/$path"; index = name
            })
        }
        // Once the block returns, the server's lock is released and the held transfers can finish,
        // which the waits after it rely on.
        val transfers = synchronized(server) { // the server answers nothing until the lists are read
            val lib = library().first.supportFragmentManager.fragments.filterIsInstance<LibFragment>().single()
            tap(lib.binding.llLibMore)
            tap(popup(R.id.llPopupFour))
            (follow(lib.requireActivity()) as TransmissionActivity).also {
                waitUntil("both running") {
                    texts(it.binding.rvUpList, R.id.tvItemTitle) == listOf("便签.png") &&
                        texts(it.binding.rvDownList, R.id.tvItemTitle) == listOf("图一", "丢失")
                }
                assertEquals(View.GONE, it.binding.rvHistoryList.visibility)
                screenshot("transfers-running", it)
            }
        }
        // Three rows in the history means all three transfers ended, whether finished or failed.
        waitUntil("all ended") { texts(transfers.binding.rvHistoryList, R.id.tvItemTitle).size == 3 }
        assertEquals(View.GONE, transfers.binding.rvUpList.visibility)
        assertEquals(View.GONE, transfers.binding.rvDownList.visibility)
        // The missing object ends failed while the download and the resumed upload both end
        // finished.
        assertEquals(mapOf("丢失" to 3, "图一" to 2, "便签.png" to 2), db.queryTrafficFileCompleteList().associate { it.name to it.state })
        assertArrayEquals(bytes, File(Constants.DOWNLOAD_PATH, key.substringAfterLast('/')).readBytes())
        // Only 图一's download is logged; the failed one leaves no record.
        assertEquals(listOf(card), server.downloads(uid).map { it["cardId"].asInt })
        // The resumed upload created a card in the folder next to 图一.
        assertEquals(listOf("图一", "便签.png"), cards(uid, folder))
    }

    // ---- helpers ----

    private fun loggedIn(): Int = registered("137%08d".format(++phones)).also { GlobalData.uid = it }

    /**
     * Creates a top-level folder (parentId and rootId 0) and returns the folderId the server
     * assigns.
     */
    private fun folder(uid: Int, name: String): Int =
        api("folders/addFolder", "uid" to uid, "name" to name, "parentId" to 0, "rootId" to 0,
            "desc" to "", "labels" to "", "layout" to 0).getAsJsonObject("data")["folderId"].asInt

    /** a card uploaded from another device: its object put into COS, then files/addFiles; returns its key and cardId */
    private fun cosCard(uid: Int, folderId: Int, name: String, bytes: ByteArray): Pair<String, Int> {
        // nanoTime keeps keys distinct between calls in one run.
        val key = "$uid/${System.nanoTime()}.png"
        // The response is closed right away; only the stored object matters.
        OkHttpClient().newCall(Request.Builder().url("${server.url()}/$key").put(bytes.toRequestBody()).build()).execute().close()
        val file = JsonObject().apply {
            addProperty("name", name); addProperty("format", "png"); addProperty("size", bytes.size)
            addProperty("img", "${server.url()}/$key"); addProperty("fileurl", "https://geomfrog-1250000000.cos.ap-shanghai.myqcloud.com/$key")
        }
        val value = JsonObject().apply { addProperty("folderId", folderId); add("files", JsonArray().apply { add(file) }) }
        // One file was sent, so the first entry of data holds its cardId.
        val cardId = api("files/addFiles", "uid" to uid, "value" to value).getAsJsonArray("data")[0].asJsonObject["cardId"].asInt
        return key to cardId
    }

    /** the names of the cards in [folderId], as folders/getFolder lists them */
    private fun cards(uid: Int, folderId: Int): List<String> =
        api("folders/getFolder", "folderId" to folderId, "page" to 0, "pageSize" to 20, "sort" to "", "uid" to uid)
            .getAsJsonObject("data").getAsJsonArray("cards").map { it.asJsonObject["name"].asString }

    /**
     * Reads a card's comments through the same endpoint that posts them, with type "get".
     */
    private fun comments(uid: Int, card: Int): List<JsonObject> =
        api("comment/comment", "uid" to uid, "cardId" to card, "type" to "get", "value" to "", "img" to "", "layer" to "")
            .getAsJsonObject("data").getAsJsonArray("comment").map { it.asJsonObject }

    /** the share notices (msgType 4) [uid] has */
    private fun notices(uid: Int): List<JsonObject> =
        api("msg/message", "uid" to uid, "type" to "get", "value" to "").getAsJsonArray("data")
            .map { it.asJsonObject }.filter { it["msgType"].asInt == 4 }

    /**
     * The comment list is found by its "comment" tag and cast; a missing or different fragment
     * throws.
     */
    private fun fragment(comments: CardCommentActivity) =
        comments.supportFragmentManager.findFragmentByTag("comment") as CardCommentFragment

    /** the main screen on its library tab, and the tab's folder list */
    private fun library(): Pair<MainActivity, FolderListFragment> {
        // setup() runs the activity through create, start and resume; the controller is recorded
        // for teardown.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        // Idles so the tabs' fragments exist before they are looked up.
        idle()
        val lib = main.supportFragmentManager.fragments.filterIsInstance<LibFragment>().single()
        return main to lib.childFragmentManager.fragments.filterIsInstance<FolderListFragment>().single()
    }

    /** the folder list's first folder: long-press → 分享 → the share dialog's [target] */
    private fun share(list: FolderListFragment, target: Int) {
        // Idles first so the list's rows are laid out before the long-press.
        idle()
        longTap(row(list.binding.rvList, 0))
        tap(popup(R.id.llPopupSelect))
        tap(latestDialog()!!.findViewById<View>(target))
        idle()
    }

    /** the view [id] of the popup shown last */
    private fun popup(id: Int): View {
        idle()
        // Fails at once if no popup has been shown at all, and the next line fails if it was shown
        // and already closed.
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

    private fun row(list: RecyclerView, position: Int): View {
        var row: View? = null
        // Each check idles 16 ms so layout can run; the holder stays null until the row is bound.
        waitUntil("row $position") { idle(16); row = list.findViewHolderForAdapterPosition(position)?.itemView; row != null }
        return row!!
    }

    /** the text [id] of each row [list] shows */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        // Rows that aren't bound are dropped by mapNotNull, so the result can be shorter than
        // itemCount; with no adapter it is empty.
        idle(100)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString()
        }
    }

    companion object {
        /**
         * In the companion object so the count survives JUnit making a new instance for each test.
         */
        private var phones = 0
    }
}
