/*
 * Drives the older discovery tab and every screen it opens, against the test server: public
 * boards, the data library, AI and web search, software, websites and building standards. Tests
 * seed the server first, through `publicBoard` or the server's add methods. They then log in a
 * fresh user and reach the tab with `discoveryTab`. Lists are read through `rows`, `texts`, `page`
 * and `list`. Screens are reached either through `openNext`, or through `routed` when the app
 * starts them by class name. Public boards made by other tests in this class remain on the server,
 * so assertions on shared lists only look at the newest entries.
 */
package com.evnero.geomfrog

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.ui.discover.DataActivity
import com.evnero.geomfrog.folder.ui.discover.DiscoverFragment
import com.evnero.geomfrog.folder.ui.discover.SoftwareActivity
import com.evnero.geomfrog.folder.ui.discover.WebsiteActivity
import com.evnero.geomfrog.folder.ui.folder.FolderDiscoveryActivity
import com.evnero.geomfrog.folder.ui.search.AiSearchActivity
import com.evnero.geomfrog.main.ui.MainActivity
import com.evnero.geomfrog.view.ui.lib.find.ai.WebSearchFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.QbSdk
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream

/** The older discovery tab and what it opens: public boards, the data library, AI and web search, software, websites, standards. */
class OldDiscoverTest : OldAppTest() {

    /**
     * Makes numbers "13500000001", "13500000002" and so on from this class's own counter. The 135
     * prefix keeps them apart from OldCardTest's 134 numbers.
     */
    private fun phone() = "135%08d".format(++phones)

    /** a board of another user, public, with a picture named [picture] */
    private fun publicBoard(name: String, label: String, picture: String = "红砖墙"): Int {
        // Registers a separate owner, so the board belongs to someone other than the user who
        // later browses.
        val owner = registered(phone())
        // The description is the name followed by 的简介. The preview test checks it word for word.
        val folderId = api("folders/addFolder", "uid" to owner, "name" to name, "desc" to "$name 的简介", "labels" to label,
            "layout" to 0, "parentId" to 0, "rootId" to 0).getAsJsonObject("data")["folderId"].asInt
        // One red PNG card gives the board a picture and a count of 1.
        server.addCard(owner, folderId, picture, "png", png(Color.RED), 64, 48)
        // Makes the board appear among the public boards.
        server.discover(folderId)
        return folderId
    }

    /** the main screen on its discovery tab, its first answers in */
    private fun discoveryTab(): Pair<MainActivity, DiscoverFragment> {
        // Each call logs in a new user.
        olderLoggedIn(phone())
        val main = open(MainActivity::class.java)
        // llTabTwo switches the main screen to the discovery fragment.
        tap(main.findViewById(R.id.llTabTwo))
        val tab = main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single()
        // Waits until the fragment has a view, then settles so its first server answers are drawn.
        waitUntil("the discovery tab's first answers", settled = true) { tab.view != null }
        return main to tab
    }

    /** the rows laid out on screen, top first */
    private fun rows(list: RecyclerView): List<View> {
        // `idle(50)` lets layout run before view holders are looked up.
        idle(50)
        // Drops positions with no view holder, so a list longer than the screen yields fewer views
        // than its item count.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * Reads the text of view [id] in each laid-out row. It throws if a row lacks that view.
     */
    private fun texts(list: RecyclerView, id: Int) = rows(list).map { it.findViewById<TextView>(id).text.toString() }

    /** the page [index] of a pager of fragments, once its list shows */
    private fun page(pager: ViewPager, index: Int): Fragment {
        // Selecting the page makes the pager create and attach its fragment.
        pager.currentItem = index
        idle()
        // Returns whatever the pager's adapter gives from `getItem` for that index. The adapter
        // must be a FragmentPagerAdapter, or the cast fails.
        return (pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(index)
    }

    private fun list(fragment: Fragment, what: String, rows: Int): RecyclerView {
        // Looks up the list under the rvDiscoveryData id, which these pages share.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvDiscoveryData)
        // Waits for exactly [rows] items, not at least, then settles. A page with more items times
        // out.
        waitUntil(what, settled = true) { list.adapter?.itemCount == rows }
        return list
    }

    @Test
    fun theDiscoveryTabShowsBannersPublicBoardsAndTheSearchEnginePicker() {
        // Stores a blue PNG on the server and adds it as an ad under the main_ad_android key,
        // which the banner then shows.
        server.addAd("main_ad_android", server.putFile("/ads/1.png", png(Color.BLUE)), "", "新功能")
        publicBoard("老房子", "建筑")
        publicBoard("新桥", "桥梁")
        val (main, tab) = discoveryTab()
        val view = tab.requireView()
        // newest first (boards of the class's other tests stay public)
        waitUntil("the public boards") { texts(view.findViewById(R.id.rvDiscoveryData), R.id.tvItemTitle).take(2) == listOf("新桥", "老房子") }
        // `realCount` counts the banner's items, here the single ad.
        waitUntil("the banner") { view.findViewById<Banner<*, *>>(R.id.banner).realCount == 1 }
        screenshot("old-discover-tab", main)

        // the picker stores the engine; the search box opens the AI search on it
        tap(view.findViewById(R.id.llDiscoverySearchIcon))
        // Reads the fragment's private searchTypePopup field by reflection to check the picker is
        // open.
        val popup = DiscoverFragment::class.java.getDeclaredField("searchTypePopup").apply { isAccessible = true }.get(tab) as PopupWindow
        assertTrue(popup.isShowing)
        // Picking select_three closes the popup and stores 3 as the search type.
        tap(popup.contentView.findViewById(R.id.select_three_ll))
        assertFalse(popup.isShowing)
        assertEquals(3, SpMyInfo.searchType)
        tap(view.findViewById(R.id.aiRl2))
        // The AI search is started through `routed`, so the returned intent is opened by hand.
        val search = open(routed("the AI search")) as AiSearchActivity
        idle()
        // With type 3 stored, the web search fragment is the one shown.
        assertFalse(search.supportFragmentManager.fragments.filterIsInstance<WebSearchFragment>().single().isHidden)

        // the entries open their screens
        val entries = mapOf(R.id.llDiscoveryData to DataActivity::class.java, R.id.llDiscoverySoftware to SoftwareActivity::class.java,
            R.id.llDiscoveryWebsite to WebsiteActivity::class.java)
        // Each tap is checked against the next started intent, so the taps and checks must stay
        // paired in this order.
        for ((entry, screen) in entries) {
            tap(view.findViewById(entry))
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        tap(view.findViewById(R.id.llDiscoveryStandard))
        // Standards is checked by class name string, not by class reference.
        assertEquals("com.evnero.geomfrog.function.ui.standard.StandardActivity", routed("the standards").component!!.className)
    }

    @Test
    fun aPublicBoardIsPreviewedThenEntered() {
        // Keeps the board's id to check the entry intent.
        val board = publicBoard("老房子", "建筑")
        val (main, tab) = discoveryTab()
        val boards = tab.requireView().findViewById<RecyclerView>(R.id.rvDiscoveryData)
        // Waits for at least one laid-out row. The newest public board is first.
        waitUntil("the public board") { rows(boards).isNotEmpty() }
        tap(rows(boards).first())
        val preview = openNext(main, "the preview") as FolderDiscoveryActivity
        waitUntil("the board") { preview.findViewById<TextView>(R.id.tvFolderDiscoveryTitle).text.toString() == "老房子" }
        assertEquals("老房子 的简介", preview.findViewById<TextView>(R.id.tvFolderDiscoveryDesc).text.toString())
        // item_count_tv shows the board's single card.
        assertEquals("1", preview.findViewById<TextView>(R.id.item_count_tv).text.toString())
        assertEquals(1, preview.findViewById<RecyclerView>(R.id.rvFolderDiscoveryImage).adapter!!.itemCount)
        // One label, the 建筑 given when the board was made.
        assertEquals(1, preview.findViewById<RecyclerView>(R.id.rvFolderDiscoveryLabel).adapter!!.itemCount)
        screenshot("old-discover-preview", preview)
        tap(preview.findViewById(R.id.tvFolderDiscoveryCome))
        val enter = routed("the board")
        // Entering is started by class name, checked here as a string.
        assertEquals("com.evnero.geomfrog.folder.ui.folder.FolderActivity", enter.component!!.className)
        assertEquals(board, enter.getIntExtra("folderId", 0))
        // The preview closes itself once the board is entered.
        assertTrue(preview.isFinishing)
    }

    @Test
    fun theDataLibraryListsPublicBoardsByLabelAfterConsent() {
        publicBoard("古塔", "古建")
        publicBoard("石拱桥", "拱桥")
        val (main, tab) = discoveryTab()
        tap(tab.requireView().findViewById(R.id.llDiscoveryData))
        val data = openNext(main, "the data library") as DataActivity
        // Opening the library raises a consent dialog first.
        val consent = latestDialog()!!
        tap(consent.findViewById(R.id.pop_select_right))
        // Accepting it is stored in the saved settings.
        assertTrue(SpMyInfo.attendData)
        val pager = data.findViewById<ViewPager>(R.id.vpDiscoveryData)
        // The pager's adapter is set only once the labels have loaded.
        waitUntil("the labels") { pager.adapter != null }
        // Reads the activity's label list to find each label's page index.
        val labels = data.dLables.map { it.category }
        // Page 0 is 最新, the latest boards.
        assertEquals("最新", labels[0])
        val latest = page(pager, 0).requireView().findViewById<RecyclerView>(R.id.rvDiscoveryData)
        // At least two, since boards from other tests in this class may also be there.
        waitUntil("the latest boards", settled = true) { latest.adapter!!.itemCount >= 2 }
        // Newest first: 石拱桥 was added after 古塔.
        assertEquals(listOf("石拱桥", "古塔"), texts(latest, R.id.tvItemTitle).take(2))
        // The 拱桥 page shows exactly one board, 石拱桥. The index comes from the label list, so the
        // order of label pages does not matter here.
        assertEquals(listOf("石拱桥"), texts(list(page(pager, labels.indexOf("拱桥")), "the bridges", 1), R.id.tvItemTitle))
        screenshot("old-discover-data", data)

        // without consent the library closes
        SpMyInfo.attendData = false
        tap(tab.requireView().findViewById(R.id.llDiscoveryData))
        val again = openNext(main, "the data library")
        // Dismissing the dialog without accepting declines it.
        latestDialog()!!.dismiss()
        idle()
        // Declining closes the library.
        assertTrue(again.isFinishing)
    }

    @Test
    fun theAiSearchFindsPublicPicturesToCollectAndTheWebTabsSearchTheWeb() {
        // Two boards with different picture names. Only 青砖墙 contains the search words.
        publicBoard("老房子", "建筑", picture = "青砖墙")
        publicBoard("新桥", "桥梁", picture = "钢桥")
        val (_, tab) = discoveryTab()
        tap(tab.requireView().findViewById(R.id.aiRl2))
        val search = open(routed("the AI search")) as AiSearchActivity
        search.findViewById<EditText>(R.id.searchEdit).setText("青砖")
        // The search button starts the search. Results come from the public pictures.
        tap(search.findViewById(R.id.tvSearchBtn))
        val results = search.findViewById<RecyclerView>(R.id.recyclerView)
        // Exactly one result, so 钢桥 is not matched.
        waitUntil("the results") { results.adapter!!.itemCount == 1 }
        assertEquals("青砖墙", rows(results).single().findViewById<TextView>(R.id.title_tv).text.toString())
        screenshot("old-discover-ai", search)

        // collect: the card's menu hands the picture to the board picker
        longTap(rows(results).single())
        val menu = latestDialog()!!.findViewById<RecyclerView>(R.id.rvCardOperate)
        // The result's menu offers 收藏 alone.
        assertEquals(listOf("收藏"), texts(menu, R.id.menu_tv))
        tap(rows(menu).single())
        val pick = shadowOf(search).nextStartedActivity
        assertEquals("com.evnero.geomfrog.folder.ui.folder.select.SelectFolderActivity", pick.component!!.className)
        // The board picker is started with type add.
        assertEquals("add", pick.getStringExtra("type"))

        // the Bing tab searches the web for the same words
        tap(search.findViewById(R.id.bingLl))
        // The keyboard action repeats the search with the words still in the box, now on the web
        // tab.
        search.findViewById<EditText>(R.id.searchEdit).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        // Several web fragments may be attached. `single` picks the one that is not hidden and
        // fails if there is not exactly one.
        val web = search.supportFragmentManager.fragments.filterIsInstance<WebSearchFragment>().single { !it.isHidden }
        // The words are URL-encoded into the query, so the expected URL uses `Uri.encode`.
        assertEquals("https://www.bing.com/search?q=" + Uri.encode("青砖"), shadowOf(findWebView(web.requireView())).lastLoadedUrl)
    }

    /**
     * Finds a WebView depth-first. `runCatching` turns a branch without one into null, and `first`
     * throws NoSuchElementException if no child holds one. A non-group view that is not a WebView
     * throws directly.
     */
    private fun findWebView(view: View): android.webkit.WebView = when (view) {
        is android.webkit.WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { runCatching { findWebView(view.getChildAt(it)) }.getOrNull() }.first()
        else -> throw NoSuchElementException()
    }

    @Test
    fun theSoftwareLibraryCopiesADownloadAddress() {
        // A program with an address and extraction code ab12.
        server.addSoftware("建模", "草图大师", "三维建模", "https://pan.example/sketch", "ab12")
        // A second program in the same category, with an empty address and code.
        server.addSoftware("建模", "犀牛", "曲面建模", "", "")
        val (main, tab) = discoveryTab()
        tap(tab.requireView().findViewById(R.id.llDiscoverySoftware))
        val software = openNext(main, "the software library") as SoftwareActivity
        val pager = software.findViewById<ViewPager>(R.id.vpDiscoverySoft)
        // Both programs share one category, so the pager has one page.
        waitUntil("the categories") { pager.adapter?.count == 1 }
        val list = list(page(pager, 0), "the programs", 2)
        // Programs appear in the order they were added.
        assertEquals(listOf("草图大师", "犀牛"), texts(list, R.id.tvSoftName))
        tap(rows(list)[0])
        // The detail screen is started through `routed` and opened by hand.
        val info = open(routed("the program"))
        waitUntil("the detail") { info.findViewById<TextView>(R.id.tvSoftName).text.toString() == "草图大师" }
        // The detail screen shows the code after the prefix 提取码：.
        assertEquals("提取码：ab12", info.findViewById<TextView>(R.id.tvSoftCode).text.toString())
        screenshot("old-discover-software", info)
        tap(info.findViewById(R.id.tvSoftDown))
        assertEquals("下载地址已复制到剪贴板！", latestToast())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is the program's address exactly.
        assertEquals("https://pan.example/sketch", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // the other program of the category has no address to copy
        val others = info.findViewById<RecyclerView>(R.id.rvSoftOther)
        // The detail lists the category's other program, 犀牛.
        waitUntil("the others") { others.adapter!!.itemCount == 1 }
        tap(rows(others).single())
        // The tap's started intent is opened by hand to get the other detail screen.
        val other = open(shadowOf(info).nextStartedActivity)
        waitUntil("the other") { other.findViewById<TextView>(R.id.tvSoftName).text.toString() == "犀牛" }
        tap(other.findViewById(R.id.tvSoftDown))
        // An empty address gives a toast instead of a copy.
        assertEquals("暂无下载地址！", latestToast())

        // past 20 programs, reaching the end of the list loads the rest
        repeat(23) { server.addSoftware("建模", "软件$it", "", "", "") }
        tap(tab.requireView().findViewById(R.id.llDiscoverySoftware))
        val again = (openNext(main, "the software library") as SoftwareActivity).findViewById<ViewPager>(R.id.vpDiscoverySoft)
        waitUntil("the categories") { again.adapter?.count == 1 }
        val first = page(again, 0)
        // Only 20 are loaded at first.
        val all = list(first, "the first 20 programs", 20)
        // Scrolling to the 20th row, index 19, puts the list at its end.
        all.scrollToPosition(19)
        // Triggers the refresh layout's load-more, which fetches the remaining 5.
        first.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).autoLoadMore()
        // 20 plus 5 makes 25.
        waitUntil("the rest") { all.adapter!!.itemCount == 25 }
    }

    @Test
    fun theWebsiteDirectoryOpensSavedAndRecommendedSites() {
        // A recommended site in the 灵感 category, added before anyone logs in.
        server.addWebsite("灵感", "花瓣", "https://huaban.example/", "", "图片灵感")
        val (main, tab) = discoveryTab()
        // Added after `discoveryTab`, because it needs the id of the user that call logged in.
        server.addMyWebsite(SpMyInfo.uid, "我的站", "https://mine.example/")
        tap(tab.requireView().findViewById(R.id.llDiscoveryWebsite))
        val sites = openNext(main, "the website directory") as WebsiteActivity
        val pager = sites.findViewById<ViewPager>(R.id.vpDiscoveryWeb)
        // Two pages: the user's own sites and one recommended category.
        waitUntil("the categories") { pager.adapter?.count == 2 }
        // Page 0 holds the user's own sites.
        assertEquals(listOf("我的站"), texts(list(page(pager, 0), "my sites", 1), R.id.tvWebsiteName))
        val recommended = list(page(pager, 1), "the recommended sites", 1)
        assertEquals(listOf("花瓣"), texts(recommended, R.id.tvWebsiteName))
        screenshot("old-discover-websites", sites)
        tap(rows(recommended).single())
        val web = open(routed("the site"))
        // The site opens in a WebView found anywhere in the window's views.
        assertEquals("https://huaban.example/", shadowOf(findWebView(web.window.decorView)).lastLoadedUrl)
    }

    @Test
    fun aBuildingStandardIsDownloadedForTheReaderOrMadeACard() {
        // 3000 bytes, each the low byte of its index, so 0 to 255 repeating.
        val document = ByteArray(3000) { it.toByte() }
        // The server serves the document at the returned url.
        val url = server.addBuildingCode("住宅设计规范.pdf", "/codes/house.pdf", document)
        val saved = ByteArrayOutputStream()
        // Binds Downloads item "1" to `saved` so the first download is captured in memory.
        shadowOf(app.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "1"), saved)
        val (_, tab) = discoveryTab()
        tap(tab.requireView().findViewById(R.id.llDiscoveryStandard))
        val standards = open(routed("the standards"))
        val list = standards.findViewById<RecyclerView>(R.id.rvStandardList)
        // The list shows the one standard added.
        waitUntil("the standards") { list.adapter!!.itemCount == 1 }
        screenshot("old-discover-standards", standards)

        // "save" makes a card of it
        tap(rows(list).single().findViewById(R.id.save_tv))
        // The tap on save_tv starts the card editor through `routed`.
        val card = routed("the card editor")
        assertEquals("com.evnero.geomfrog.folder.ui.card.CardPreviewEditActivity", card.component!!.className)
        // The editor is handed the document's url as its only image path.
        assertEquals(arrayListOf(url), card.getStringArrayListExtra("imagePath"))

        // a tap downloads it for the reader, which isn't here
        tap(rows(list).single())
        // This toast appears while the download runs.
        assertEquals("正在加载源文件，请稍等...", latestToast())
        waitUntil("the download") { saved.size() == document.size }
        // Compares the bytes, not just the count.
        assertTrue(saved.toByteArray().contentEquals(document))
        // Waits for the log tag ---rv---- to record QbSdk's FILE_READER_NOT_AVAILABLE answer, as
        // no file reader is present in the test.
        waitUntil("the reader's answer") { ShadowLog.getLogsForTag("---rv----").any { QbSdk.FILE_READER_NOT_AVAILABLE in it.msg } }

        // a second tap downloads it again, not the empty file left where the first was expected
        val savedAgain = ByteArrayOutputStream()
        // A second Downloads item, "2", catches the next download separately from the first.
        shadowOf(app.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, "2"), savedAgain)
        tap(rows(list).single())
        // The second download delivers the full 3000 bytes again.
        waitUntil("the second download") { savedAgain.size() == document.size }
    }

    /**
     * This class's own counter for `phone()`, apart from OldCardTest's.
     */
    companion object {
        /**
         * Counts logins made by this class's tests, starting at 0.
         */
        private var phones = 0
    }
}
