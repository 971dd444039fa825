/*
 * Drives the subscription screens through Robolectric. Each test seeds users, themes, folders and
 * pictures through `server` and `api`, starts a screen, taps through it and checks what it shows,
 * what it stores and which intent it starts. A tap only records the next intent, so the test
 * builds each following screen itself from the intent that nextStarted returns. Every controller
 * goes into `started` so that closeScreens can tear it down after the test. loggedIn and theme
 * take fresh phone numbers from the shared `phones` counter. Results arrive from background loads,
 * so assertions wait through waitUntil first.
 */
package com.evnero.geomfrog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.view.ui.lib.subscription.PreviewSubscriptionActivity
import com.evnero.geomfrog.view.ui.lib.subscription.ShowSubscriptionCardActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionCardInfoActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionFolderActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionInfoActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionNoticeActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionPayActivity
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionResourceFolderActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectFolderActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.adapter.FolderCardAdapter
import com.evnero.geomfrog.view.adapter.LibSubscriptionGridAdapter
import com.evnero.geomfrog.view.adapter.PreviewSubscriptionCardAdapter
import com.evnero.geomfrog.view.widget.popup.FilterAttributePopup
import com.evnero.geomfrog.viewmodel.request.SubscriptionAttributeViewModel
import com.evnero.geomfrog.view.ui.main.fragment.find.FindSubscriptionFragment
import com.evnero.geomfrog.view.ui.main.fragment.lib.SubscribeLib2Fragment
import com.zhangke.websocket.WebSocketHandler
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Subscription themes: the market with its trial, my subscribed libraries, browsing one, its details and updates. */
class SubscriptionTest : AppTest() {

    /**
     * Holds every activity controller a test has built, in start order, so that closeScreens can
     * end each one after the test.
     */
    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        // Ends the screens newest first, so a screen is destroyed before the one that started it;
        // each controller is moved through pause, stop and destroy in that order.
        started.reversed().forEach { it.pause().stop().destroy() }
        // Disconnects the shared default WebSocketHandler, so the next test does not begin with a
        // connection this test left open.
        WebSocketHandler.getDefault().disConnect()
    }

    private fun loggedIn(): Int {
        // The phone number comes from the class-wide counter, incremented before use. If this is
        // the first call in the run it gives "13700000001"; theme's creators use the 136 prefix,
        // so the two never register the same number.
        val uid = registered("137%08d".format(++phones))
        // Stores the new user's uid in GlobalData, which later steps in these tests read as the
        // logged-in user; the uid is also returned for the api calls that subscribe.
        GlobalData.uid = uid
        return uid
    }

    /** a theme by another user: a category folder, an open resource folder with two pictures and a locked one */
    private fun theme(name: String = "古风插画"): Theme {
        // The creator registers under its own number, so the viewing user is never the theme's
        // owner.
        val creator = registered("136%08d".format(++phones))
        // Price 9900 is the value the folder screen is later expected to show as "支付 99.0 元/年".
        // ATTRIBUTES supplies the filter groups the update-notice test opens.
        val id = server.addTheme(creator, name, "每周更新的古风插画", 9900, ATTRIBUTES)
        // Only this folder gets the label 人物, which the label-search test and the unsubscribed
        // category preview both depend on.
        val category = server.addThemeFolder(id, "人物", false, false, "人物")
        val open = server.addThemeFolder(id, "山水", true, false)
        val locked = server.addThemeFolder(id, "花鸟", true, true)
        // Every picture gets the same 4×3 PNG bytes, even 江边.jpg, whose "jpg" is only passed as
        // its format. The 4 and 3 match png()'s bitmap and come back on the card info screen as "4
        // x 3".
        server.addThemeFile(open, "远山.png", "png", png(), 4, 3, "人物", "水墨")
        // The open folder ends with two pictures, so screens listing it wait for a count of 2, and
        // the theme has three pictures in all with 牡丹.png below.
        server.addThemeFile(open, "江边.jpg", "jpg", png(), 4, 3, "工笔")
        server.addThemeFile(locked, "牡丹.png", "png", png(), 4, 3, "工笔")
        // Returns the ids the tests later compare with intent extras or open directly.
        return Theme(id, creator, category, open, locked)
    }

    /**
     * Carries the server's ids for one seeded theme together with its creator's uid.
     */
    class Theme(val id: String, val creator: Int, val category: String, val open: String, val locked: String)

    /**
     * Each call produces the same bytes, so tests compare a download with a fresh png() and expect
     * them to match.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * Builds and sets up the main screen, and registers it in `started` so that closeScreens ends
     * it.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()

    /**
     * Searches only the child fragments of each top-level fragment. `single` throws when none, or
     * more than one, of type F is present, so a missing or duplicated tab page fails here.
     */
    private inline fun <reified F : Fragment> shown(main: MainActivity): F =
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<F>().single()

    /** the list's row [i], scrolled to as a user would */
    private fun RecyclerView.row(i: Int): View {
        // Scrolls first and lets the main looper run, so the row is laid out and bound; otherwise
        // findViewHolderForAdapterPosition can return null for an off-screen position, and the
        // `!!` throws.
        scrollToPosition(i)
        idle()
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Reads the text of the TextView with [id] under this view as a String, which is what the
     * assertEquals calls compare.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theMarketListsThemesAndStartsAFreeTrial() {
        // The user is logged in before the main screen starts, so its first loads run as this
        // user.
        loggedIn()
        val theme = theme()
        val main = main()
        tap(main.binding.llTabFind)
        // After the tab tap exactly one top-level fragment is visible; `single` fails if the tab
        // switch leaves none or two shown.
        val find = main.supportFragmentManager.fragments.single { !it.isHidden }
        tap(find.requireView().findViewById(R.id.clTabTwo))
        val market = shown<FindSubscriptionFragment>(main)
        val list = market.binding.rvList
        val grid = list.adapter as LibSubscriptionGridAdapter
        // Waits for the theme by id rather than by position, since other tests' themes may also be
        // listed in the market.
        waitUntil("the themes") { grid.data.any { it._id == theme.id } }
        val at = grid.data.indexOfFirst { it._id == theme.id }
        assertEquals("古风插画", list.row(at).text(R.id.tvItemTitle))
        assertEquals("+ 订阅", list.row(at).text(R.id.tvItemSet))

        // the free trial: the server records it and the grid reloads with the new status
        tap(list.row(at).findViewById<View>(R.id.tvItemSet))
        // getOrNull keeps the check from throwing while the grid is between reloads. The test
        // expects the theme to be back at the same index with subscribed_status 2.
        waitUntil("the trial") { grid.data.getOrNull(at)?.subscribed_status == 2 }
        assertEquals("已订阅", list.row(at).text(R.id.tvItemSet))
        screenshot("subscription-market", main)

        tap(list.row(at))
        // Only the intent is checked here: the folder screen must receive the theme's id under
        // "themeId".
        val opened = nextStarted(main)!!
        assertEquals(SubscriptionFolderActivity::class.java.name, opened.component!!.className)
        assertEquals(theme.id, opened.getStringExtra("themeId"))
    }

    @Test
    fun mySubscribedLibrariesExpandIntoTheirFolders() {
        val uid = loggedIn()
        val theme = theme()
        // A second theme the user never subscribes to, so the list holding exactly one row shows
        // that only subscribed themes appear.
        theme("未订阅的主题")
        // Starts the trial through the API directly, so the screen opens with the subscription
        // already in place.
        api("subscription/subscription", "uid" to uid, "type" to "trial", "value" to theme.id)
        val main = main()
        tap(main.binding.root.findViewById(R.id.clTabTwo))
        val mine = shown<SubscribeLib2Fragment>(main)
        val list = mine.binding.rvList
        waitUntil("my subscriptions") { list.adapter?.itemCount == 1 }
        val row = list.row(0)
        assertEquals("古风插画", row.text(R.id.item_title_tv))
        // Three files: the two in the open folder plus the one in the locked folder. The category
        // folder adds none.
        assertEquals("3个文件", row.text(R.id.tvItemCount))

        // the arrow loads the theme's folders into the row
        tap(row.findViewById<View>(R.id.rlNodeArrow))
        val folders = row.findViewById<RecyclerView>(R.id.rvItemNode)
        waitUntil("the folders") { folders.adapter?.itemCount == 3 }
        assertEquals(View.VISIBLE, folders.visibility)
        assertEquals(listOf("人物", "山水", "花鸟"), (0..2).map { folders.row(it).text(R.id.item_title_tv) })
        // Row 1 is the open folder, holding two pictures; this count is written with a space,
        // unlike the theme's row.
        assertEquals("2 个文件", folders.row(1).text(R.id.item_count_tv))

        // an open folder opens, a locked one only previews during the trial
        tap(folders.row(1))
        val open = nextStarted(main)!!
        assertEquals(SubscriptionFolderActivity::class.java.name, open.component!!.className)
        // The open folder's screen gets the folder id under "id", where the theme's row passes
        // "themeId".
        assertEquals(theme.open, open.getStringExtra("id"))
        tap(folders.row(2))
        // The locked folder only leads to a preview, even during the trial.
        assertEquals(PreviewSubscriptionActivity::class.java.name, nextStarted(main)!!.component!!.className)
        screenshot("subscription-mine", main)

        tap(row)
        assertEquals(theme.id, nextStarted(main)!!.getStringExtra("themeId"))
    }

    @Test
    fun aFolderOpenedAfterItsSiblingWasExpandedKeepsItsOwnPath() {
        val uid = loggedIn()
        val theme = theme()
        // Gives the category folder one child, so expanding row 0 loads a nested list of exactly
        // one folder.
        server.addThemeFolder(theme.category, "仕女", false, false)
        api("subscription/subscription", "uid" to uid, "type" to "trial", "value" to theme.id)
        val main = main()
        tap(main.binding.root.findViewById(R.id.clTabTwo))
        val list = shown<SubscribeLib2Fragment>(main).binding.rvList
        waitUntil("my subscriptions") { list.adapter?.itemCount == 1 }
        tap(list.row(0).findViewById<View>(R.id.rlNodeArrow))
        val folders = list.row(0).findViewById<RecyclerView>(R.id.rvItemNode)
        waitUntil("the folders") { folders.adapter?.itemCount == 3 }
        tap(folders.row(0).findViewById<View>(R.id.rlNodeArrow))
        // Waits for the nested list, so the expansion has finished before the sibling is tapped.
        waitUntil("the expanded folder's folder") { folders.row(0).findViewById<RecyclerView>(R.id.rvItemNode).adapter?.itemCount == 1 }
        tap(folders.row(1))
        // The open folder's path must be just the theme's id. If the expanded sibling's path
        // carried over, "paths" would also hold the category's id and the assertion would fail.
        assertEquals(listOf(theme.id), nextStarted(main)!!.getStringArrayListExtra("paths"))
    }

    /** starts [cls] with [extras], as the screen before it would */
    private fun <A : Activity> open(cls: Class<A>, vararg extras: Pair<String, String>): A {
        // Puts only String extras on the intent; callers pass the ids the screen would receive
        // from the screen before it.
        val intent = Intent(app, cls)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(cls, intent).setup().also { started += it }.get()
    }

    @Test
    fun browsingALibraryOpensItsFoldersCardsAndCardInfo() {
        val uid = loggedIn()
        val theme = theme()
        api("subscription/subscription", "uid" to uid, "type" to "trial", "value" to theme.id)
        val library = open(SubscriptionFolderActivity::class.java, "themeId" to theme.id)
        val folders = library.binding.rvFolderList
        waitUntil("the theme's folders") { folders.adapter?.itemCount == 3 }
        assertEquals("支付 99.0 元/年", library.binding.tvFolderPay.text.toString())
        // a keyboard's Done, which comes with no key event, leaves the search field alone
        library.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE)

        // the open resource folder lists its cards
        tap(folders.row(1))
        // The tap records this intent rather than starting the screen, so the next line builds the
        // resource folder's screen from it.
        val intent = nextStarted(library)!!
        assertEquals(SubscriptionResourceFolderActivity::class.java.name, intent.component!!.className)
        val resource = Robolectric.buildActivity(SubscriptionResourceFolderActivity::class.java, intent).setup()
            .also { started += it }.get()
        val cards = resource.binding.recyclerView
        // Two cards, the open folder's 远山.png and 江边.jpg.
        waitUntil("the cards") { cards.adapter?.itemCount == 2 }
        screenshot("subscription-library", resource)

        // searching by name
        resource.binding.etSearch.setText("江")
        tap(resource.binding.llSearchBtn)
        // "江" matches only 江边.jpg of the two names, so one card remains.
        waitUntil("the search") { cards.adapter?.itemCount == 1 }

        // a card, then its info
        tap(cards.row(0))
        val card = Robolectric.buildActivity(ShowSubscriptionCardActivity::class.java, nextStarted(resource)).setup()
            .also { started += it }.get()
        tap(card.binding.clFolderInfo)
        val info = Robolectric.buildActivity(SubscriptionCardInfoActivity::class.java, nextStarted(card)).setup()
            .also { started += it }.get()
        val view = info.window.decorView
        waitUntil("the card info") { view.text(R.id.tvCardInfoTitle) == "江边.jpg" }
        // 4 and 3 are the width and height given to addThemeFile for this picture.
        assertEquals("4 x 3", view.text(R.id.tvCardInfoResolution))
    }

    @Test
    fun aFolderWithoutLabelsSearchesTheWholeThemeAfterALabelledFolder() {
        val uid = loggedIn()
        val theme = theme()
        // A folder at the theme's root with no label, making four folders; it sits at row 3.
        server.addThemeFolder(theme.id, "杂项", false, false)
        api("subscription/subscription", "uid" to uid, "type" to "trial", "value" to theme.id)
        val library = open(SubscriptionFolderActivity::class.java, "themeId" to theme.id)
        val folders = library.binding.rvFolderList
        waitUntil("the theme's folders") { folders.adapter?.itemCount == 4 }
        /** the category folder at [row] opened and searched for [keyword]: the one card found */
        fun search(row: Int, keyword: String): String? {
            tap(folders.row(row))
            val folder = Robolectric.buildActivity(SubscriptionFolderActivity::class.java, nextStarted(library)).setup()
                .also { started += it }.get()
            // At least two entries in the title path show that the folder has loaded, before its
            // search field is used.
            waitUntil("the folder's path") { (folder.binding.rvFolderTitle.adapter?.itemCount ?: 0) >= 2 }
            folder.binding.etSearch.setText(keyword)
            tap(folder.binding.llSearchBtn)
            val cards = folder.binding.recyclerView
            waitUntil("the search") { cards.adapter?.itemCount == 1 }
            return (cards.adapter as FolderCardAdapter).getItem(0).name
        }
        // 人物 finds the theme's cards labelled 人物; 杂项 has no labels, so it finds among all of them
        assertEquals("远山.png", search(0, "远"))
        // Searched after the labelled folder, 杂项 must not keep 人物's label, or 江边.jpg, labelled 工笔,
        // would not be found.
        assertEquals("江边.jpg", search(3, "江"))
    }

    /** a trial of a new theme, its open resource folder shown with its cards */
    private fun openResourceFolder(uid: Int): SubscriptionResourceFolderActivity {
        val theme = theme()
        api("subscription/subscription", "uid" to uid, "type" to "trial", "value" to theme.id)
        // The open folder is passed as both "id" and "rootId", so the screen shows it as a folder
        // at the top of its own path.
        val resource = open(SubscriptionResourceFolderActivity::class.java, "themeId" to theme.id, "id" to theme.open, "rootId" to theme.open)
        waitUntil("the cards") { resource.binding.recyclerView.adapter?.itemCount == 2 }
        return resource
    }

    @Test
    fun aCardIsSavedIntoMyFolderAndDownloaded() {
        val uid = loggedIn()
        // Gives the user exactly one personal folder at the top level, which the picker below is
        // expected to list as its only row.
        api("folders/addFolder", "uid" to uid, "name" to "收藏", "parentId" to 0, "rootId" to 0, "desc" to "", "labels" to "", "layout" to 0)
        val resource = openResourceFolder(uid)
        val cards = resource.binding.recyclerView

        // select a card, save it: my folders, one of them, "保存到此"
        longTap(cards.row(0))
        tap(resource.binding.tvFolderCardSave)
        val pick = nextStarted(resource)!!
        val lib = Robolectric.buildActivity(SelectLibActivity::class.java, pick).setup().also { started += it }.get()
        val mine = lib.supportFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.rvList)
        waitUntil("my folders") { mine.adapter?.itemCount == 1 }
        tap(mine.row(0))
        val folder = Robolectric.buildActivity(SelectFolderActivity::class.java, nextStarted(lib)).setup().also { started += it }.get()
        waitUntil("the folder") { folder.binding.tvSelectLibOk.text.toString() == "保存到此" }
        tap(folder.binding.tvSelectLibOk)
        // The picker was built separately, so its result is handed to the resource screen by hand
        // through the pick intent; the save is then confirmed by the toast and by reading the
        // folder back.
        shadowOf(resource).receiveResult(pick, Activity.RESULT_CANCELED, null)
        waitUntil("the save") { latestToast() == "保存成功！" }
        // Reads the user's personal space over the API, first page of up to 20. The saved card
        // must be the first card of the first folder.
        val saved = api("folders/getMyspace", "uid" to uid, "type" to "personal", "page" to 0, "pageSize" to 20)
            .getAsJsonObject("data").getAsJsonArray("folders")[0].asJsonObject
        assertEquals("远山.png", saved.getAsJsonArray("cards")[0].asJsonObject["name"].asString)

        // download it: the transfer list's download runs to the end, the file in Downloads
        longTap(cards.row(0))
        tap(resource.binding.tvFolderCardDown)
        val db = DBManager.getInstance()
        // The download finishes in the background, so this polls the database until the completed
        // list has the file.
        waitUntil("the download") { db.queryTrafficFileCompleteList().any { it.name == "远山.png" } }
        val done = db.queryTrafficFileCompleteList().single { it.name == "远山.png" }
        // Expects state 2 for the finished entry in the completed list.
        assertEquals(2, done.state)
        assertEquals("远山.png", done.name)
        // The file written to the entry's path must hold exactly the bytes that were seeded.
        assertArrayEquals(png(), File(done.path).readBytes())
    }

    /** the user bought the theme (an order paid on another device) and the theme has since added a folder with a picture */
    private fun subscribedAndUpdated(uid: Int, theme: Theme): String {
        // The first update publishes the theme's three existing pictures, as the returned 3
        // confirms.
        assertEquals(3, server.publishThemeUpdate(theme.id, "首发"))
        val order = api("order/generateOrder", "goods_id" to theme.id, "goods_type" to "subscription",
            "payment_method" to "alipay_app", "uid" to uid).getAsJsonObject("data")["orderInfo"].asString
        // Takes the trade number out of the order string. For "a=1&out_trade_no=X7&b=2" it gives
        // "X7", which payOrder marks as paid, as if payment had completed elsewhere.
        server.payOrder(order.substringAfter("out_trade_no=").substringBefore("&"))
        val added = server.addThemeFolder(theme.id, "新作", true, false)
        server.addThemeFile(added, "晚霞.png", "png", png(), 4, 3, "水墨")
        server.addThemeFile(added, "夕照.jpg", "jpg", png(), 4, 3, "工笔")
        // The second update holds only the two pictures added since the first, hence 2.
        assertEquals(2, server.publishThemeUpdate(theme.id, "新增晚霞"))
        return added
    }

    @Test
    fun theDetailsShowTheSubscriptionAndItsUpdateHistory() {
        val uid = loggedIn()
        val theme = theme()
        subscribedAndUpdated(uid, theme)
        val library = open(SubscriptionFolderActivity::class.java, "themeId" to theme.id)
        // The info bar appears once the subscription has loaded, so the tap below finds it
        // showing.
        waitUntil("the subscription") { library.binding.clFolderInfo.visibility == View.VISIBLE }
        tap(library.binding.clFolderInfo)
        val details = Robolectric.buildActivity(SubscriptionInfoActivity::class.java, nextStarted(library)).setup()
            .also { started += it }.get()
        val history = details.binding.rvList
        waitUntil("the details") { details.binding.tvState.text.toString() == "已订阅" && history.adapter?.itemCount == 2 }
        assertEquals("古风插画", details.binding.tvFolderSetName.text.toString())
        // 5 pictures: the three first published plus the two in 新作.
        assertEquals("5", details.binding.tvFolderCount.text.toString())
        // The end date is expected one year ahead: now plus 365 × 86,400,000 ms, formatted as
        // year-month-day.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + 365 * 86_400_000L)),
            details.binding.tvEndTime.text.toString())
        // The newest update is listed first, so row 0 is the second publication, 新增晚霞.
        assertEquals("新增晚霞", history.row(0).text(R.id.tvItemTitle))
        screenshot("subscription-details", details)

        // an update of the history opens what it added
        tap(history.row(0))
        val update = Robolectric.buildActivity(SubscriptionNoticeActivity::class.java, nextStarted(details)).setup()
            .also { started += it }.get()
        waitUntil("the update's folders") { update.binding.rvFolderList.adapter?.itemCount == 1 }
        // The update lists only the folder it added, 新作, not the theme's earlier folders.
        assertEquals("新作", update.binding.rvFolderList.row(0).text(R.id.tvItemTitle))
    }

    @Test
    fun anUpdateNoticeOpensTheAddedFolderWithItsFilter() {
        val uid = loggedIn()
        val theme = theme()
        val added = subscribedAndUpdated(uid, theme)
        val main = main()
        tap(main.binding.llTabNotice)
        val notices = main.supportFragmentManager.fragments.single { !it.isHidden }.requireView()
            .findViewById<RecyclerView>(R.id.rvNoticeList)
        // One notice: the theme's updates reach the user as a single entry.
        waitUntil("the notice") { notices.adapter?.itemCount == 1 }
        tap(notices.row(0))
        val update = Robolectric.buildActivity(SubscriptionNoticeActivity::class.java, nextStarted(main)).setup()
            .also { started += it }.get()
        // The title is the theme's name followed by 更新.
        assertEquals("古风插画更新", update.binding.tvTitle.text.toString())
        waitUntil("the update's folders") { update.binding.rvFolderList.adapter?.itemCount == 1 }
        tap(update.binding.rvFolderList.row(0))
        val intent = nextStarted(update)!!
        // The notice's folder opens by the id returned for 新作.
        assertEquals(added, intent.getStringExtra("id"))
        val folder = Robolectric.buildActivity(SubscriptionResourceFolderActivity::class.java, intent).setup()
            .also { started += it }.get()
        val cards = folder.binding.recyclerView
        waitUntil("its cards", settled = true) { cards.adapter?.itemCount == 2 }

        // the filter, open to an update's notice: its chips from the theme's attribute file; 画风 工笔 leaves one card
        waitUntil("the attribute file") { ViewModelProvider(folder)[SubscriptionAttributeViewModel::class.java].filterData.size == 3 }
        tap(folder.binding.llFolderFilter)
        // opening the filter reloads the cards: that answer first, so that it can't land after the filtered one
        waitUntil("the cards again", settled = true) { cards.adapter?.itemCount == 2 }
        val chips = folder.binding.rvFilterList
        assertEquals(listOf("大小", "格式", "画风"), (0..2).map { chips.row(it).text(R.id.tvItemContent).trim() })
        // Chip 2 is 画风, whose choices appear in ATTRIBUTES' order: 水墨, then 工笔.
        tap(chips.row(2))
        // The popup is held in a private field, so reflection is the only way the test reaches its
        // list and confirm button.
        val popup = SubscriptionResourceFolderActivity::class.java.getDeclaredField("filterAttributePopup")
            .apply { isAccessible = true }.get(folder) as FilterAttributePopup
        // Row 1 is 工笔. Of 晚霞.png (水墨) and 夕照.jpg (工笔), only the latter remains after confirming.
        tap(popup.contentView.findViewById<RecyclerView>(R.id.rvPopupList).row(1).findViewById<View>(R.id.llItem))
        tap(popup.contentView.findViewById<View>(R.id.tvPopupResult))
        waitUntil("the filtered cards", settled = true) { cards.adapter?.itemCount == 1 }
        assertEquals("夕照.jpg", (cards.adapter as FolderCardAdapter).getItem(0).name)
        screenshot("subscription-update-filter", folder)

        // 水墨 as well: the cards of either
        tap(chips.row(2))
        // The field is read again for the second opening rather than reusing the earlier
        // reference.
        val again = SubscriptionResourceFolderActivity::class.java.getDeclaredField("filterAttributePopup")
            .apply { isAccessible = true }.get(folder) as FilterAttributePopup
        // Adds 水墨 (row 0) to 工笔. Two values of one group keep the cards matching either, so both
        // pictures return.
        tap(again.contentView.findViewById<RecyclerView>(R.id.rvPopupList).row(0).findViewById<View>(R.id.llItem))
        tap(again.contentView.findViewById<View>(R.id.tvPopupResult))
        waitUntil("the cards of either value", settled = true) { cards.adapter?.itemCount == 2 }
    }

    @Test
    fun aTrialOpensUnlockedFoldersUntilItEndsAndOthersSeeAPreview() {
        val theme = theme()
        // without a subscription: every folder previews; a category's preview shows the theme's cards with its labels
        loggedIn()
        // The user has no subscription; this screen is expected to show the price without the
        // yearly suffix, "支付 99.0 元/".
        var library = open(SubscriptionFolderActivity::class.java, "themeId" to theme.id)
        waitUntil("the folders and the price", settled = true) {
            library.binding.rvFolderList.adapter?.itemCount == 3 && library.binding.tvFolderPay.text.toString() == "支付 99.0 元/"
        }
        tap(library.binding.rvFolderList.row(0))
        val preview = Robolectric.buildActivity(PreviewSubscriptionActivity::class.java, nextStarted(library)).setup()
            .also { started += it }.get()
        waitUntil("the preview") { preview.binding.rvList.adapter?.itemCount == 1 }
        // The category preview lists the pictures labelled 人物, so only 远山.png.
        assertEquals("远山.png", (preview.binding.rvList.adapter as PreviewSubscriptionCardAdapter).getItem(0).name)

        // during a trial: an open folder opens, a locked one previews, the filter is for subscribers and leads to buying
        val uid = loggedIn()
        api("subscription/subscription", "uid" to uid, "type" to "trial", "value" to theme.id)
        library = open(SubscriptionFolderActivity::class.java, "themeId" to theme.id)
        val folders = library.binding.rvFolderList
        waitUntil("the folders") { folders.adapter?.itemCount == 3 && library.binding.tvFolderPay.text.toString() == "支付 99.0 元/年" }
        tap(folders.row(1))
        assertEquals(SubscriptionResourceFolderActivity::class.java.name, nextStarted(library)!!.component!!.className)
        tap(folders.row(2))
        assertEquals(PreviewSubscriptionActivity::class.java.name, nextStarted(library)!!.component!!.className)
        tap(library.binding.llFolderFilter)
        // During the trial the filter does not open; it leads to the payment screen.
        assertEquals(SubscriptionPayActivity::class.java.name, nextStarted(library)!!.component!!.className)

        // once the trial has ended the open folder only previews too, and a second trial is refused
        server.endSubscription(uid, theme.id)
        library = open(SubscriptionFolderActivity::class.java, "themeId" to theme.id)
        waitUntil("the folders") { library.binding.rvFolderList.adapter?.itemCount == 3 }
        tap(library.binding.rvFolderList.row(1))
        assertEquals(PreviewSubscriptionActivity::class.java.name, nextStarted(library)!!.component!!.className)
        val again = api("subscription/subscription", "uid" to uid, "type" to "trial", "value" to theme.id)
        // The API refuses a second trial for the same user and theme with this message.
        assertEquals("已试用过该主题", again.getAsJsonObject("ErrorInfo")["message"].asString)
    }

    @Test
    fun aPreviewGivesNoOriginalOfAFolderTheUserMayNotOpen() {
        val theme = theme()
        /** the locked folder's preview, as the theme's screen opens it: every picture of the theme, by name */
        fun preview(): Map<String, CardBean> {
            val library = open(SubscriptionFolderActivity::class.java, "themeId" to theme.id)
            // Row 2 is the locked folder, which previews whatever the user's status is.
            waitUntil("the folders", settled = true) { library.binding.rvFolderList.adapter?.itemCount == 3 }
            tap(library.binding.rvFolderList.row(2))
            val preview = Robolectric.buildActivity(PreviewSubscriptionActivity::class.java, nextStarted(library)).setup()
                .also { started += it }.get()
            // The locked folder's preview lists all three of the theme's pictures.
            waitUntil("the preview") { preview.binding.rvList.adapter?.itemCount == 3 }
            screenshot("subscription-preview", preview)
            // Keys the cards by name; `!!` throws if a card comes back without one.
            return (preview.binding.rvList.adapter as PreviewSubscriptionCardAdapter).data.associateBy { it.name!! }
        }
        // without a subscription the pictures show, and no original comes with them, as a source or an icon
        loggedIn()
        // For each of the three cards, an empty source and an icon whose bytes differ from the
        // seeded picture.
        preview().values.forEach { assertEquals("", it.source); assertFalse(download(it.icon!!).contentEquals(png())) }
        // during a trial the open folder's originals come and download; the locked one's still don't
        val uid = loggedIn()
        api("subscription/subscription", "uid" to uid, "type" to "trial", "value" to theme.id)
        val cards = preview()
        // 江边.jpg is in the open folder, so during the trial its source downloads to the seeded
        // bytes, while 牡丹.png in the locked folder still has an empty source.
        assertArrayEquals(png(), download(cards.getValue("江边.jpg").source!!))
        assertEquals("", cards.getValue("牡丹.png").source)
    }

    companion object {
        /**
         * Shared by every test in the class and never reset, so each registration in a run gets a
         * new number.
         */
        private var phones = 0
        /**
         * Two filter groups, 格式 with png and jpg and 画风 with 水墨 and 工笔, given to every theme the
         * tests create.
         */
        private const val ATTRIBUTES =
            """{"attribute":[{"id":"format","name":"格式","children":[{"name":"PNG","value":"png"},{"name":"JPG","value":"jpg"}]},""" +
                """{"id":"style","name":"画风","children":[{"name":"水墨","value":"水墨"},{"name":"工笔","value":"工笔"}]}]}"""
    }
}
