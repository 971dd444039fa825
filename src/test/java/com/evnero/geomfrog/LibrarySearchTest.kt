/*
 * Drives the library tab of the main screen under Robolectric to check global search and
 * filtering, the recently viewed list, and the operation log with its paging. Each test makes a
 * fresh user with user(), builds folders and cards at the server through folder() and card(), then
 * opens MainActivity with libTab() and reaches a screen through search() or more(). titles() and
 * row() idle the main looper before they read a RecyclerView, so rows laid out after an answer
 * arrives are seen. libTab() writes the shared GlobalData.uid, and the phones counter in the
 * companion object gives each test's user its own phone number.
 */
package com.evnero.geomfrog

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.view.ui.lib.card.CardActivity2
import com.evnero.geomfrog.view.ui.lib.card.ShowOtherCardActivity
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.folder.history.OperateLogActivity
import com.evnero.geomfrog.view.ui.lib.recent.RecentActivity
import com.evnero.geomfrog.view.ui.lib.recent.ShowRecentCardActivity
import com.evnero.geomfrog.view.ui.lib.search.GlobalSearchActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.main.fragment.LibFragment
import com.evnero.geomfrog.view.ui.main.fragment.lib.FolderListFragment
import com.evnero.geomfrog.viewmodel.state.OperateLogViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.zhangke.websocket.WebSocketHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The whole library's search and filter (GlobalSearchActivity), the recently viewed cards
 * (RecentActivity, kept in the device's database) and the operation log (OperateLogActivity), each
 * from the library tab. Folders and cards are made through the server's API, as another device would.
 */
class LibrarySearchTest : AppTest() {

    /**
     * Runs after each test and disconnects the default socket handler, so a connection opened by
     * one test's main screen does not carry into the next.
     */
    @After
    fun closeSocket() {
        WebSocketHandler.getDefault().disConnect()
    }

    @Test
    fun searchTheLibraryAndOpenAFolderOrCard() {
        val uid = user()
        val trip = folder(uid, "海边旅行")
        val work = folder(uid, "工作")
        card(uid, trip, "海边日落")
        card(uid, work, "海报")
        card(uid, work, "报告")
        // Passing 1 taps the folder list's search entry rather than its filter entry.
        val search = search(libTab(uid), 1)
        // the screen first lists every card; the search starts once that answer is in
        waitUntil("every card", settled = true) { titles(search.binding.recyclerView) == listOf("报告", "海报", "海边日落") }
        search.binding.etSearch.setText("海")
        tap(search.binding.llSearchBtn)
        // Only the folder whose name holds the keyword is listed; the other folder is dropped.
        waitUntil("the results", settled = true) { titles(search.binding.rvFolderList) == listOf("海边旅行") }
        // Cards match on their own names, so a card in the folder that was dropped can still be
        // found.
        waitUntil("the cards", settled = true) { titles(search.binding.recyclerView) == listOf("海报", "海边日落") }
        screenshot("global-search", search)

        // A folder row only records a started intent and is never built into an activity, so the
        // search screen stays in front for the card tap that follows.
        tap(row(search.binding.rvFolderList, 0))
        val hub = nextStarted(search)!!
        assertEquals(FolderCenterActivity::class.java.name, hub.component!!.className)
        // The folder's id travels as the folderId extra.
        assertEquals(trip, hub.getIntExtra("folderId", 0))
        // Row 1 of the filtered cards is the one whose title the card screen must then show.
        tap(row(search.binding.recyclerView, 1))
        val card = follow(search) as CardActivity2
        waitUntil("the card") { card.binding.tvCardNumber.text.toString() == "海边日落" }
    }

    @Test
    fun filterTheLibraryByPixelSize() {
        val uid = user()
        val photos = folder(uid, "照片")
        card(uid, photos, "小图", 800, 600)
        card(uid, photos, "大图", 4000, 3000)
        // Passing 2 opens the same GlobalSearchActivity through the filter entry, which shows the
        // filter list.
        val search = search(libTab(uid), 2)
        assertEquals(View.VISIBLE, search.binding.rvFilterList.visibility)
        waitUntil("every card") { titles(search.binding.recyclerView) == listOf("大图", "小图") }
        tap(row(search.binding.rvFilterList, 2)) // 尺寸
        // The size row opens a popup window, and Robolectric's shadow of the application keeps the
        // latest one, so the bound fields are looked up in it.
        val popup = shadowOf(app).latestPopupWindow!!.contentView
        // Width and height are each bounded to 0..1000, so the 800×600 card passes and the
        // 4000×3000 card fails on both axes.
        for ((id, value) in listOf(R.id.etPopupMinValueW to "0", R.id.etPopupMaxValueW to "1000",
                R.id.etPopupMinValueH to "0", R.id.etPopupMaxValueH to "1000")) {
            popup.findViewById<EditText>(id).setText(value)
        }
        tap(popup.findViewById<View>(R.id.tvPopupResult))
        waitUntil("the filtered cards") { titles(search.binding.recyclerView) == listOf("小图") }
        screenshot("global-filter", search)
    }

    @Test
    fun recentlyViewedCardsAreListedAndCleared() {
        val uid = user()
        val photos = folder(uid, "照片")
        card(uid, photos, "第一张")
        card(uid, photos, "第二张")
        val lib = libTab(uid)
        // the library's search lists every card; viewing one stores it on the device
        tap(lib.binding.llLibSearch)
        val search = follow(lib.requireActivity()) as GlobalSearchActivity
        waitUntil("the cards") { titles(search.binding.recyclerView) == listOf("第二张", "第一张") }
        // The list shows the newest card first, so position 1 is the first card made and position
        // 0 the second; the first card is viewed first.
        for ((i, name) in listOf(1 to "第一张", 0 to "第二张")) {
            tap(row(search.binding.recyclerView, i))
            // The card screen is built from the intent the tap started and is then destroyed, so
            // one viewing is finished before the next card is opened.
            val card = Robolectric.buildActivity(CardActivity2::class.java, nextStarted(search)).setup()
            waitUntil("the card") { card.get().binding.tvCardNumber.text.toString() == name }
            card.pause().stop().destroy() // back to the results
        }

        // llPopupThree is the "more" menu row that starts RecentActivity, as the cast checks.
        val recent = more(lib, R.id.llPopupThree) as RecentActivity
        val list = recent.binding.rvLocalList
        // the latest first (the device's list holds the cards earlier tests viewed too)
        waitUntil("the recent cards") { titles(list, R.id.title_tv).take(2) == listOf("第二张", "第一张") }
        screenshot("recent", recent)
        tap(row(list, 1))
        val show = nextStarted(recent)!!
        assertEquals(ShowRecentCardActivity::class.java.name, show.component!!.className)
        // The row's position goes out as the index extra; the default of -1 makes a missing extra
        // fail the check.
        assertEquals(1, show.getIntExtra("index", -1))

        // Cleaning empties both the shown list and the device's stored list, which is checked
        // through DBManager once the adapter reaches zero.
        tap(recent.binding.llLocalClean)
        waitUntil("the cleared list") { list.adapter!!.itemCount == 0 }
        assertEquals(0, DBManager.getInstance().queryCardLocalList().size)
    }

    @Test
    fun theOperationLogOpensFoldersAndCards() {
        val uid = user()
        val photos = folder(uid, "相册")
        val archive = folder(uid, "归档")
        val a = card(uid, photos, "甲")
        val b = card(uid, photos, "乙")
        // Both cards are moved into the archive folder in one multiple-choice request, which makes
        // one move entry after the two folder creations.
        api("files/multipleChoice", "uid" to uid, "folderId" to archive, "type" to "move", "value" to "$a,$b")
        folder(user(), "别人的") // another user's folder stays out of this log

        val log = more(libTab(uid), R.id.llPopupOperateLog) as OperateLogActivity
        val list = log.binding.rvList
        // Newest entries come first: the move, then the two creations in reverse order.
        waitUntil("the log") { titles(list) == listOf("移动2个文件", "创建文件板", "创建文件板") }
        // The move names its target, the archive, and the later creation, the archive, comes
        // before the album's.
        assertEquals(listOf("归档", "归档", "相册"), titles(list, R.id.tvItemName))
        screenshot("operate-log", log)

        // Row 1 is the archive's creation; tapping its folder part opens the folder hub with that
        // id.
        tap(row(list, 1).findViewById<View>(R.id.clItemFolder))
        val hub = nextStarted(log)!!
        assertEquals(FolderCenterActivity::class.java.name, hub.component!!.className)
        assertEquals(archive, hub.getIntExtra("folderId", 0))
        // Row 0 is the move; its first image opens ShowOtherCardActivity with both moved card ids
        // in order and the destination folder.
        tap(row(list, 0).findViewById<View>(R.id.ivItemImageOne))
        val cards = nextStarted(log)!!
        assertEquals(ShowOtherCardActivity::class.java.name, cards.component!!.className)
        assertEquals(arrayListOf(a, b), cards.getSerializableExtra("cards"))
        assertEquals(archive, cards.getIntExtra("folderId", 0))
    }

    @Test
    fun logPagingAndSearchRules() {
        // the log pages by the time of the last row: 25 folders give a page of 20, then 5, then none
        val uid = user()
        repeat(25) { folder(uid, "文件板$it") }
        val log = more(libTab(uid), R.id.llPopupOperateLog) as OperateLogActivity
        val list = log.binding.rvList
        // The first page shows 20 of the 25 creation entries.
        waitUntil("the first page") { list.adapter!!.itemCount == 20 }
        pullUp(log.binding.swipeRefreshLayout)
        waitUntil("the second page") { list.adapter!!.itemCount == 25 }
        pullUp(log.binding.swipeRefreshLayout)
        // The third load comes back empty, and the row count stays at 25, so the empty answer is
        // read from the view model's LiveData.
        waitUntil("the empty page") { ViewModelProvider(log)[OperateLogViewModel::class.java].dataLiveData.value!!.isEmpty() }
        assertFalse(log.binding.swipeRefreshLayout.autoLoadMore()) // loading more is off
        assertEquals(25, list.adapter!!.itemCount)

        // an empty keyword doesn't search; clearing a search shows every card again
        val photos = folder(uid, "照片")
        card(uid, photos, "花")
        card(uid, photos, "草")
        val search = search(libTab(uid), 1)
        waitUntil("every card") { titles(search.binding.recyclerView) == listOf("草", "花") }
        // The keyboard's search action runs the same search as the button, here with the field
        // still empty.
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索关键字！", latestToast())
        search.binding.etSearch.setText("花")
        search.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the found card") { titles(search.binding.recyclerView) == listOf("花") }
        // Clearing the keyword lists every card again; the screen stays open with clNodeBar
        // hidden.
        tap(search.binding.llSearchClean)
        waitUntil("every card again") { titles(search.binding.recyclerView) == listOf("草", "花") }
        assertEquals(View.GONE, search.binding.clNodeBar.visibility)
        assertFalse(search.isFinishing)
    }

    /**
     * Each call raises the shared counter first, so the first call registers phone 13700000001,
     * the next 13700000002, and so on. registered() returns the new uid.
     */
    private fun user(): Int = registered("137%08d".format(++phones))

    /** a folder made by [uid] through the server's API; returns its folderId */
    private fun folder(uid: Int, name: String, parentId: Int = 0): Int =
        api("folders/addFolder", "uid" to uid, "name" to name, "parentId" to parentId, "rootId" to 0,
            "desc" to "", "labels" to "", "layout" to 0).getAsJsonObject("data")["folderId"].asInt

    /**
     * Uploads a 100-byte body straight to the server with the given pixel size and returns the new
     * card's id; 640×480 is the default size.
     */
    private fun card(uid: Int, folderId: Int, name: String, width: Int = 640, height: Int = 480): Int =
        server.addCard(uid, folderId, name, "jpg", ByteArray(100) { it.toByte() }, width, height)

    /** the library tab of a logged-in [uid]'s main screen */
    private fun libTab(uid: Int): LibFragment {
        // The uid is set before MainActivity starts, so the main screen loads as this user.
        GlobalData.uid = uid
        val main = start(MainActivity::class.java)
        // A storage total above zero shows that the main screen's startup answers have arrived
        // before the tab is used.
        waitUntil("the storage") { GlobalData.totalStorageZoom > 0 }
        // single() fails the test if the main screen holds no LibFragment or more than one.
        return main.supportFragmentManager.fragments.filterIsInstance<LibFragment>().single()
    }

    /** the folder list's search (1) or filter (2) */
    private fun search(lib: LibFragment, type: Int): GlobalSearchActivity {
        // The folder list is a child fragment of the library tab; type 1 taps its search entry and
        // any other value taps its filter entry.
        val folders = lib.childFragmentManager.fragments.filterIsInstance<FolderListFragment>().single()
        tap(if (type == 1) folders.binding.llSearch else folders.binding.llSearchFilter)
        return follow(lib.requireActivity()) as GlobalSearchActivity
    }

    /** picks the row [id] of the library's "more" menu; returns the screen it starts */
    private fun more(lib: LibFragment, id: Int): Activity {
        tap(lib.binding.llLibMore)
        // The menu is a popup window, and the row is found in the latest popup Robolectric tracks.
        tap(shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(id))
        // Idling runs the click's posted work, so the started intent exists before follow() reads
        // it.
        idle()
        return follow(lib.requireActivity())
    }

    /** the user's pull past the list's end, as it reaches the screen's load-more listener */
    private fun pullUp(layout: SmartRefreshLayout) {
        // The private listener field is read by reflection so that onLoadMore can be called
        // directly instead of scrolling; getDeclaredField throws if the layout has no field of
        // that name.
        val listener = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
        (listener.get(layout) as OnLoadMoreListener).onLoadMore(layout)
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Idles 100 ms first so the rows are laid out; the !! fails when nothing is bound at that
        // position.
        idle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** the text [id] of each row [list] shows */
    private fun titles(list: RecyclerView, id: Int = R.id.tvItemTitle): List<String> {
        idle(100)
        // mapNotNull drops rows that have no view holder or no such TextView, so the result can be
        // shorter than itemCount.
        return (0 until list.adapter!!.itemCount).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString()
        }
    }

    companion object {
        /**
         * The counter lives in the companion object and only grows, so no phone number repeats
         * among this class's tests.
         */
        private var phones = 0
    }
}
