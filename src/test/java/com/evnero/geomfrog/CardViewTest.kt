package com.evnero.geomfrog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.view.ui.app.launcher.LauncherActivity
import com.evnero.geomfrog.view.ui.lib.card.CardInfoActivity
import com.evnero.geomfrog.view.ui.lib.card.ShowOtherCardActivity
import com.evnero.geomfrog.view.ui.lib.card.ShowSingleCardActivity
import com.evnero.geomfrog.view.ui.lib.card.fragment.CardInfoFragment
import com.evnero.geomfrog.view.ui.lib.folder.history.OperateLogActivity
import com.evnero.geomfrog.view.ui.lib.label.ShowLabelActivity
import com.evnero.geomfrog.view.ui.lib.recent.RecentActivity
import com.evnero.geomfrog.view.ui.lib.recent.ShowRecentCardActivity
import com.evnero.geomfrog.view.ui.lib.search.GlobalSearchActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.view.ui.lib.card.CardActivity2
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest

/** Viewing cards (the card pager, originals, the other card screens), the card menu, and editing a card. */
class CardViewTest : AppTest() {

    /**
     * The user registered in loggedIn for the running test. folder, card, stored, names and the
     * setCard checks all post with it.
     */
    private var uid = 0

    @Before
    fun loggedIn() {
        // The counter is incremented before formatting, so the first test registers "136" plus
        // "00000001", that is 13600000001. Every later test gets the next number, and no two tests
        // in the class register one phone on the class's single server.
        uid = registered("136%08d".format(++phones))
        GlobalData.uid = uid
        // 10L shl 30 is 10 × 2^30 = 10,737,418,240. It needs the Long literal because 10 shl 30 on
        // an Int overflows. The member test sets this to 0 to reach the full-storage toast.
        GlobalData.freeStorageZoom = 10L shl 30 // as the main screen has it from user/userStorage
    }

    /** a folder made at the server, as the library's create does; returns its id */
    private fun folder(name: String): Int =
        api("folders/addFolder", "desc" to "", "labels" to "", "layout" to "0", "name" to name,
            "parentId" to 0, "rootId" to 0, "uid" to uid).getAsJsonObject("data")["folderId"].asInt

    /**
     * a card as an upload leaves it: the original in COS (its object held by the stand-in server),
     * its thumbnail served by the server, registered with files/addFiles; returns its cardId
     */
    private fun card(folderId: Int, name: String, format: String, bytes: ByteArray): Int {
        // The object key is uid, then nanoTime, then the format, for example "7/123456789.png".
        // nanoTime keeps two cards made in one test, even with equal names, on separate objects.
        val key = "$uid/${System.nanoTime()}.$format"
        // The thumbnail is stored under a /thumb/ prefix. The value putFile returns is what the
        // record's img field carries.
        val thumb = server.putFile("/thumb/$key", bytes)
        server.putFile("/$key", bytes)
        // Lowercase hex, two digits per byte. The 16 digest bytes give 32 characters, and a byte
        // of -1 formats as ff.
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        // Every value is sent as a string. imageInfo's 8 by 6 matches the size of the png bitmap
        // below.
        val file = """{"hash":"$md5","img":"$thumb","origin":"1","type":"file","format":"$format","size":"${bytes.size}",
            "imageInfo":{"width":"8","height":"6"},"fileurl":"https://geomfrog-1250000000.cos.ap-shanghai.myqcloud.com/$key",
            "labels":"","desc":"","name":"$name"}"""
        // value wraps the folder id and a one-element files array. The answer's data array holds
        // one entry per file, so element 0 carries this card's cardId.
        return api("files/addFiles", "uid" to uid, "value" to """{"folderId":"$folderId","files":[$file]}""")
            .getAsJsonArray("data")[0].asJsonObject["cardId"].asInt
    }

    /**
     * Built on first use, once per test instance. The same bytes are uploaded and later compared
     * with what the app downloads.
     */
    private val png: ByteArray by lazy {
        val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /** the hub on a folder, its cards shown */
    private fun hub(folderId: Int, cards: Int): FolderCenterActivity =
        start(FolderCenterActivity::class.java, Intent().putExtra("folderId", folderId)).also { hub ->
            waitUntil("the hub's cards") { hub.binding.recyclerView.adapter?.itemCount == cards }
        }

    /**
     * The 50 ms idle lets the list lay out its rows first. The !! fails the test when the position
     * has no laid-out holder.
     */
    private fun row(list: RecyclerView, position: Int): View {
        idle(50)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** the activity [from] starts next, waited for (downloads end on other threads) */
    private fun started(from: Activity): Intent {
        // nextStartedActivity takes the intent off the shadow's queue, so it is captured inside
        // the predicate. A second read would return a later intent or null.
        var intent: Intent? = null
        waitUntil("a started screen") { nextStarted(from)?.also { intent = it } != null }
        return intent!!
    }

    /** the card as files/getCard answers it */
    private fun stored(cardId: Int): JsonObject =
        api("files/getCard", "cardId" to cardId, "uid" to uid).getAsJsonObject("data")

    /**
     * Label strings in the order the server returns them, which the tests compare with exact
     * lists.
     */
    private fun labelsOf(cardId: Int) = stored(cardId).getAsJsonArray("labels").map { it.asString }

    /** names of the cards in a folder, newest first (folders/filter) */
    private fun names(folderId: Int): List<String> =
        api("folders/filter", "order" to "desc", "page" to 0, "pageSize" to 20, "sort" to "created_at", "uid" to uid,
            "value" to """{"folderId":$folderId}""")
            .getAsJsonObject("data").getAsJsonArray("files").map { it.asJsonObject.getAsJsonObject("_source")["name"].asString }

    /** the names a label list shows */
    private fun texts(list: RecyclerView): List<String> {
        idle(50)
        // Positions without a laid-out row, or rows without tvItemName, are dropped rather than
        // failing. The add-label entry counts as a name too (see the edit test).
        return (0 until list.adapter!!.itemCount).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tvItemName)?.text?.toString()
        }
    }

    /** the [id] view of the popup shown last */
    private fun popup(id: Int): View {
        idle()
        // Unlike AccountTest's helper, this one has no default id. It still asserts that the last
        // popup is showing before looking up the view.
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

    @Test
    fun aCardOpensFromTheHubAndItsOriginalDownloads() {
        val photos = folder("相册")
        card(photos, "绿叶", "png", png)
        card(photos, "片段", "mp4", "not really a video".toByteArray())
        // Waits until both cards are listed. The folder filter lists newest first, so position 1
        // is the first card made, the picture.
        val hub = hub(photos, 2)

        // the newest card first: the picture is the second
        tap(row(hub.binding.recyclerView, 1))
        val cards = follow(hub) as CardActivity2
        waitUntil("the card") { cards.binding.tvCardNumber.text.toString() == "绿叶" }
        assertEquals("查看原图", cards.binding.tvCardOpenSource.text.toString())
        screenshot("card", cards)

        // the original comes from COS into the pictures folder, then shows full size
        tap(cards.binding.llCardSource)
        // The original downloads on another thread, so the started intent is waited for. Its path
        // extra names the local copy, which must equal the uploaded bytes.
        val origin = started(cards)
        assertEquals(OriginImageActivity::class.java.name, origin.component!!.className)
        val path = origin.getStringExtra("path")!!
        assertArrayEquals(png, File(path).readBytes())
        assertEquals(100, cards.binding.progress.progress)
        screenshot("card-origin", followIntent(origin))

        // the pager's other card: a video plays from its download
        cards.binding.vpCardList.scrollToPosition(0)
        waitUntil("the video card") { cards.binding.tvCardNumber.text.toString() == "片段" }
        assertEquals("打开源文件", cards.binding.tvCardOpenSource.text.toString())
        tap(cards.binding.llCardSource)
        val video = started(cards)
        assertEquals(VideoPlayerActivity::class.java.name, video.component!!.className)
        // The url extra is a local file path, and its text is the bytes uploaded for the video
        // card.
        assertEquals("not really a video", File(video.getStringExtra("url")!!).readText())
        followIntent(video)
    }

    @Test
    fun aCardOpensFromALinkTheLogAndTheRecentList() {
        val photos = folder("相册")
        val id = card(photos, "绿叶", "png", png)

        // a shared link opens the single card; its original downloads and shows
        GlobalData.userAgreement = true
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/s?folderId=$photos&cardId=$id"))
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, link).setup().get()
        // Moves the main looper clock on two seconds before follow reads what the launcher started
        // from the link.
        idle(2000)
        val single = follow(launcher) as ShowSingleCardActivity
        // The trailing space is compared exactly. The recent-card screen below is matched without
        // one.
        waitUntil("the linked card") { single.binding.tvCardOpenSource.text.toString() == "查看原图 " }
        tap(single.binding.llCardSource)
        assertEquals(OriginImageActivity::class.java.name, started(single).component!!.className)

        // the operation log's upload row opens its cards; the original is on the device now
        val log = start(OperateLogActivity::class.java)
        waitUntil("the log") { log.binding.rvList.adapter!!.itemCount == 2 }
        tap(row(log.binding.rvList, 0).findViewById<View>(R.id.ivItemImageOne))
        val other = follow(log) as ShowOtherCardActivity
        waitUntil("the logged card") { other.binding.tvCardOpenSource.text.toString() == "查看原图 " }
        // The single-card screen earlier in this test already downloaded this original, so the bar
        // is full without a tap.
        assertEquals(100, other.binding.progress.progress)
        tap(other.binding.llCardSource)
        assertEquals(OriginImageActivity::class.java.name, started(other).component!!.className)

        // a card viewed in the pager is listed as recent and opens from there
        val hub = hub(photos, 1)
        tap(row(hub.binding.recyclerView, 0))
        val cards = follow(hub) as CardActivity2
        waitUntil("the card") { cards.binding.tvCardNumber.text.toString() == "绿叶" }
        val recent = start(RecentActivity::class.java)
        waitUntil("the recent cards") { recent.binding.rvLocalList.adapter!!.itemCount > 0 }
        tap(row(recent.binding.rvLocalList, 0))
        val shown = follow(recent) as ShowRecentCardActivity
        waitUntil("the recent card") { shown.binding.tvCardOpenSource.text.toString() == "查看原图" }
        tap(shown.binding.llCardSource)
        assertEquals(OriginImageActivity::class.java.name, started(shown).component!!.className)
    }

    @Test
    fun theCardMenuDownloadsCopiesMovesDeletesAndOpensTheFolder() {
        val photos = folder("相册")
        val archive = folder("归档")
        card(photos, "甲", "png", png)
        card(photos, "乙", "png", png)
        val hub = hub(photos, 2)
        tap(row(hub.binding.recyclerView, 1))
        val cards = follow(hub) as CardActivity2
        waitUntil("the card") { cards.binding.tvCardNumber.text.toString() == "甲" }

        // the owner's menu: move and delete shown, the folder only from a search
        tap(cards.binding.llCardMore)
        // Visibilities are checked in the listed order: move, delete, folder.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(R.id.llPopupMove, R.id.llPopupDelete, R.id.llPopupFolder).map { popup(it).visibility })
        tap(popup(R.id.llPopupDownload))
        assertEquals("文件正在后台下载，请稍等...", latestToast())
        // Waits on the transfer database rather than the screen. It wants a completed row named 甲
        // whose state is 2.
        waitUntil("the download done") { DBManager.getInstance().queryTrafficFileCompleteList().any { it.name == "甲" && it.state == 2 } }
        val done = DBManager.getInstance().queryTrafficFileCompleteList().first { it.name == "甲" }
        assertArrayEquals(png, File(done.path).readBytes())

        tap(cards.binding.llCardMore)
        tap(popup(R.id.llPopupCopy))
        pickTarget(cards, "归档")
        waitUntil("the copy") { names(archive) == listOf("甲") }
        // A copy leaves the source folder untouched: both cards remain, newest first.
        assertEquals(listOf("乙", "甲"), names(photos))

        tap(cards.binding.llCardMore)
        tap(popup(R.id.llPopupMove))
        pickTarget(cards, "归档")
        // settled: the move's answer has reached the pager, which reloads the folder's cards a second later
        waitUntil("the move", settled = true) { names(archive) == listOf("甲", "甲") }
        // A second on the looper clock runs the pager's delayed reload, after which 乙 is the only
        // card shown.
        idle(1000)
        waitUntil("the pager without it") { cards.binding.tvCardNumber.text.toString() == "乙" }

        tap(cards.binding.llCardMore)
        tap(popup(R.id.llPopupDelete))
        // The delete asks for confirmation. tvPopupResult is the confirming view of that second
        // popup.
        tap(popup(R.id.tvPopupResult))
        waitUntil("the delete") { names(photos).isEmpty() }

        // from the library's search the menu opens the card's folder
        val search = start(GlobalSearchActivity::class.java, Intent().putExtra("type", 1))
        // Type 1 searches the library. The two hits are the copied and the moved 甲, both now in
        // the archive.
        waitUntil("the found cards") { search.binding.recyclerView.adapter?.itemCount == 2 }
        tap(row(search.binding.recyclerView, 0))
        val found = follow(search) as CardActivity2
        waitUntil("the found card") { found.binding.tvCardNumber.text.toString() == "甲" }
        tap(found.binding.llCardMore)
        tap(popup(R.id.llPopupFolder))
        val opened = started(found)
        assertEquals(FolderCenterActivity::class.java.name, opened.component!!.className)
        // The folder entry opens the hub on the card's current folder, the archive, not the folder
        // it was first made in.
        assertEquals(archive, opened.getIntExtra("folderId", 0))
    }

    @Test
    fun theCardsNameDescriptionAndLabelsAreEdited() {
        val photos = folder("相册")
        val id = card(photos, "绿叶", "png", png)
        // One label in the user's library, so the label screen lists exactly one to pick.
        api("user/labels", "uid" to uid, "type" to "add", "value" to "植物", "groupId" to "")
        val hub = hub(photos, 1)
        tap(row(hub.binding.recyclerView, 0))
        val cards = follow(hub) as CardActivity2
        waitUntil("the card") { cards.binding.tvCardNumber.text.toString() == "绿叶" }
        tap(cards.binding.clFolderInfo)
        val info = follow(cards) as CardInfoActivity
        val b = info.supportFragmentManager.fragments.filterIsInstance<CardInfoFragment>().single().binding
        waitUntil("the card's details") { b.tvCardInfoTitle.text.toString() == "绿叶" }
        assertEquals("PNG", b.tvCardInfoDocType.text.toString())

        tap(b.llEditTitle)
        (popup(R.id.etPopupInput) as EditText).setText("新芽")
        tap(popup(R.id.tvPopupRight))
        tap(b.llEditDesc)
        (popup(R.id.etPopupInput) as EditText).setText("窗台上")
        tap(popup(R.id.tvPopupRight))
        waitUntil("the name and description stored") { stored(id)["name"].asString == "新芽" && stored(id)["description"].asString == "窗台上" }

        // labels: one picked from the user's library, one typed
        tap(b.tvCardLabelAdd)
        val labels = follow(info) as ShowLabelActivity
        // The card has no labels yet, so the bar's only row is the input row. The code below
        // reaches that row as the bar's last item.
        waitUntil("the label library and the card's labels") {
            labels.binding.rvLabelList.adapter!!.itemCount == 1 && labels.binding.rvAddLabelList.adapter!!.itemCount == 1
        }
        tap(row(labels.binding.rvLabelList, 0))
        waitUntil("the picked label stored") { labelsOf(id) == listOf("植物") }
        val bar = labels.binding.rvAddLabelList
        (row(bar, bar.adapter!!.itemCount - 1).findViewById<EditText>(R.id.etItemInput)).apply {
            setText("嫩绿")
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        waitUntil("the typed label stored") { labelsOf(id) == listOf("植物", "嫩绿") }
        // the picked one taken off again
        tap(row(bar, 1).findViewById(R.id.llItemContentDelete))
        waitUntil("the label removed") { labelsOf(id) == listOf("嫩绿") }

        // back on the details, the card shows what was stored
        Robolectric.buildActivity(CardInfoActivity::class.java, Intent().putExtra("cardId", id)).setup().get().also { again ->
            val fb = again.supportFragmentManager.fragments.filterIsInstance<CardInfoFragment>().single().binding
            // The label list's first entry is the add-label item, followed by the stored labels.
            waitUntil("the edited card") { fb.tvCardInfoTitle.text.toString() == "新芽" && texts(fb.rvLabelList) == listOf("添加标签", "嫩绿") }
            assertEquals("窗台上", fb.tvCardInfoDescContent.text.toString())
            screenshot("card-info", again)
        }

        // the keyboard's Enter adds a typed label too
        (row(bar, bar.adapter!!.itemCount - 1).findViewById<EditText>(R.id.etItemInput)).apply {
            setText("新叶")
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }
        // 植物 was removed above, so the new label follows 嫩绿 alone.
        waitUntil("the label typed with Enter stored") { labelsOf(id) == listOf("嫩绿", "新叶") }
    }

    @Test
    fun onlyTheOwnerMovesDeletesOrEditsACardAndFullStorageStopsACopy() {
        // A team folder owned by the test's user. The card below is made in it as the owner.
        val team = api("team/addFolder", "uid" to uid, "name" to "小组", "parentId" to 0, "rootId" to 0, "cover" to "",
            "desc" to "", "labels" to "", "layout" to "0").getAsJsonObject("data")["folderId"].asInt
        val id = card(team, "共享图", "png", png)
        // The counter is not incremented here. The member reuses this test's number with prefix
        // 135, for example 13500000003 beside the owner's 13600000003.
        val member = registered("135%08d".format(phones))
        server.addMember(team, member)
        // From here the app acts as the member, while the API helpers still post as the owner's
        // uid.
        GlobalData.uid = member

        val hub = hub(team, 1)
        tap(row(hub.binding.recyclerView, 0))
        val cards = follow(hub) as CardActivity2
        waitUntil("the card") { cards.binding.tvCardNumber.text.toString() == "共享图" }
        tap(cards.binding.llCardMore)
        // For a non-owner the menu hides move and delete and keeps copy.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE),
            listOf(R.id.llPopupMove, R.id.llPopupDelete, R.id.llPopupCopy).map { popup(it).visibility })
        // a copy wants free storage
        GlobalData.freeStorageZoom = 0
        tap(popup(R.id.llPopupCopy))
        assertEquals("您的空间容量已达上限，已无法上传！", latestToast())
        assertEquals(null, nextStarted(cards))

        // the details offer no editing, and the server refuses it too
        tap(cards.binding.clFolderInfo)
        val info = follow(cards) as CardInfoActivity
        val b = info.supportFragmentManager.fragments.filterIsInstance<CardInfoFragment>().single().binding
        waitUntil("the card's details") { b.tvCardInfoTitle.text.toString() == "共享图" }
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(b.llEditTitle, b.llEditDesc, b.tvCardLabelAdd).map { it.visibility })
        // assertSame compares object identity: tapping the title must not show any new popup.
        val shownBefore = shadowOf(app).latestPopupWindow
        tap(b.tvCardInfoTitle)
        assertSame(shownBefore, shadowOf(app).latestPopupWindow)
        // The member's rename is refused by the server with ErrorCode 70006, and the stored name
        // stays.
        assertEquals(70006, api("files/setCard", "uid" to member, "cardId" to id, "type" to "name", "value" to "我的").get("ErrorCode").asInt)
        assertEquals("共享图", stored(id)["name"].asString)
    }

    @Test
    fun emptyNamesUnknownEditsDeletedCardsAndDrawingOnAVideoAreRefused() {
        val clips = folder("片段")
        val id = card(clips, "开场", "mp4", "not really a video".toByteArray())
        val hub = hub(clips, 1)
        tap(row(hub.binding.recyclerView, 0))
        val cards = follow(hub) as CardActivity2
        waitUntil("the card") { cards.binding.tvCardNumber.text.toString() == "开场" }
        // only pictures open on the drawing board
        tap(cards.binding.llCardMore)
        // A video card's draw entry answers with a toast and starts nothing.
        tap(popup(R.id.llPopupDraw))
        assertEquals("该文件格式不支持画板功能！", latestToast())
        assertEquals(null, nextStarted(cards))

        // an empty name is not sent: the popup stays open
        tap(cards.binding.clFolderInfo)
        val info = follow(cards) as CardInfoActivity
        val b = info.supportFragmentManager.fragments.filterIsInstance<CardInfoFragment>().single().binding
        waitUntil("the card's details") { b.tvCardInfoTitle.text.toString() == "开场" }
        tap(b.llEditTitle)
        (popup(R.id.etPopupInput) as EditText).setText("")
        tap(popup(R.id.tvPopupRight))
        assertEquals("输入内容不能为空！", latestToast())
        assertTrue(shadowOf(app).latestPopupWindow!!.isShowing)

        // the server's own checks
        fun setCard(cardId: Int, type: String, value: String) =
            api("files/setCard", "uid" to uid, "cardId" to cardId, "type" to type, "value" to value).get("ErrorCode").asInt
        // A blank name, an empty addLabel and an unknown type each come back as 30001.
        assertEquals(listOf(30001, 30001, 30001), listOf(setCard(id, "name", " "), setCard(id, "addLabel", ""), setCard(id, "price", "1")))
        // Removes the card from its folder. An edit of the removed card then gets 30005.
        api("files/multipleChoice", "uid" to uid, "folderId" to clips, "type" to "remove", "value" to id)
        assertEquals(30005, setCard(id, "name", "新"))
    }

    companion object {
        /**
         * Lives in the companion, so the count carries over from one test instance to the next
         * within the class's run.
         */
        private var phones = 0
    }
}
