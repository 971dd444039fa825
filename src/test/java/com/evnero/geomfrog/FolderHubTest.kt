/*
 * Drives the folder hub end to end against the server reached through AppTest's api and server
 * helpers. Each test registers a fresh user, builds folders and cards at the server, opens
 * FolderCenterActivity on a folder and waits until its path, sub-folder and card lists show the
 * expected titles. Taps go to the hub's bindings or to the popup shown last, which is looked up
 * only after idling and checking it is showing. Sort, order and layout live in GlobalData, so they
 * are reset before each test. Filters are chips picked by their position in rvFilterList.
 */
package com.evnero.geomfrog

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.view.adapter.FolderCard3Adapter
import com.evnero.geomfrog.view.adapter.FolderNode2Adapter
import com.evnero.geomfrog.view.adapter.FolderNode3Adapter
import com.evnero.geomfrog.view.adapter.FolderNodeAdapter
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.label.AddLabelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The folder hub: its path, sub-folders and cards, sort and layout, filters, search, new sub-folders. */
class FolderHubTest : AppTest() {

    /**
     * Sets created_at descending and layout 0, so each test's first wait expects newest items
     * first and the FolderNodeAdapter layout.
     */
    @Before
    fun defaultSortAndLayout() {
        // their fields outlive a test's Application, as AppTest's reset ones do
        GlobalData.libSortStyle = "created_at"
        GlobalData.libOrderStyle = "desc"
        GlobalData.libLayoutStyle = 0
        GlobalData.libStyleStyle = 0
    }

    private fun loggedIn(): Int {
        // Each call registers a new user under "137" plus the counter padded to eight digits, so
        // the third call uses 13700000003.
        val uid = registered("137%08d".format(++phones))
        // The hub reads the current user from GlobalData.uid, so it must be set before any hub is
        // started.
        GlobalData.uid = uid
        return uid
    }

    /** a folder made at the server, as the library tab's "+" makes one; returns its id */
    private fun folder(uid: Int, name: String, parent: Int = 0, root: Int = 0): Int =
        api("folders/addFolder", "uid" to uid, "name" to name, "parentId" to parent, "rootId" to root,
            "desc" to "", "labels" to "", "layout" to "0").getAsJsonObject("data")["folderId"].asInt

    /**
     * Labels come after the defaulted size and dimensions, so a caller giving labels must pass
     * bytes, w and h by position, as the filter test does.
     */
    private fun card(uid: Int, folderId: Int, name: String, format: String, bytes: Int = 100, w: Int = 0, h: Int = 0,
                     vararg labels: String) = server.addCard(uid, folderId, name, format, ByteArray(bytes), w, h, *labels)

    /** the hub on a folder, opened as the library tab opens it */
    private fun hub(folderId: Int): FolderCenterActivity =
        start(FolderCenterActivity::class.java, Intent().putExtra("folderId", folderId))

    /** the titles a list shows */
    private fun shown(list: RecyclerView, id: Int = R.id.tvItemTitle): List<String> {
        // Idling lets the list lay out first. Only attached children are read, so rows never laid
        // out are missing from the result.
        idle(20)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    /**
     * Path steps hold their text in tvItemName, not the tvItemTitle that the other lists use.
     */
    private fun path(hub: FolderCenterActivity) = shown(hub.binding.rvFolderTitle, R.id.tvItemName)
    private fun folders(hub: FolderCenterActivity) =
        if (hub.binding.rvFolderList.visibility == View.VISIBLE) shown(hub.binding.rvFolderList) else emptyList()
    private fun cards(hub: FolderCenterActivity) = shown(hub.binding.recyclerView)

    /** the view [id] of the popup shown last */
    private fun popup(id: Int): View {
        idle()
        // The !! fails the test when no popup has been shown at all.
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

    /**
     * The cast fails if the id names a view that is not an EditText.
     */
    private fun type(id: Int, text: String) = (popup(id) as EditText).setText(text)

    @Test
    fun theHubShowsItsPathSubFoldersAndCardsAndOpensASubFolder() {
        val uid = loggedIn()
        val root = folder(uid, "设计")
        val sketches = folder(uid, "草图", root, root)
        folder(uid, "终稿", root, root)
        folder(uid, "细节", sketches, root)
        card(uid, root, "封面", "jpg", w = 400, h = 300)
        card(uid, sketches, "线稿", "png")

        val hub = hub(root)
        // Under created_at descending, 终稿 comes before 草图 because 草图 was made first. The
        // sub-sub-folder 细节 and the card 线稿 stay out of the root's lists.
        waitUntil("the folder") { path(hub) == listOf("设计") && folders(hub) == listOf("终稿", "草图") && cards(hub) == listOf("封面") }
        assertEquals(FolderNodeAdapter::class.java, hub.binding.rvFolderList.adapter!!.javaClass)

        // Child 1 is 草图, given the order checked above.
        tap(hub.binding.rvFolderList.getChildAt(1))
        val sub = follow(hub) as FolderCenterActivity
        waitUntil("the sub-folder") { path(sub) == listOf("设计", "草图") && folders(sub) == listOf("细节") && cards(sub) == listOf("线稿") }
        idle(1000) // the rows fade in
        screenshot("folder-hub", sub)

        // the path's first step opens the root; the last is where the user is
        tap(sub.binding.rvFolderTitle.getChildAt(1))
        // The last step is the folder already shown, so tapping it starts nothing.
        assertEquals(null, nextStarted(sub))
        tap(sub.binding.rvFolderTitle.getChildAt(0))
        assertEquals(root, nextStarted(sub)!!.getIntExtra("folderId", 0))
    }

    @Test
    fun sortAndLayoutAreKeptAndTheLayoutIsStoredAtTheServer() {
        val uid = loggedIn()
        val root = folder(uid, "素材")
        folder(uid, "甲", root, root)
        card(uid, root, "b卡", "jpg", 300)
        card(uid, root, "a卡", "jpg", 100)
        card(uid, root, "c卡", "jpg", 200)
        val hub = hub(root)
        // The cards were made in the order b, a, c, so newest first gives c卡, a卡, b卡.
        waitUntil("the cards, newest first") { cards(hub) == listOf("c卡", "a卡", "b卡") && hub.binding.llFolderLayout.isShown }

        // With sizes b 300, a 100 and c 200, select_five_ll gives names descending (c, b, a).
        // select_six_ll gives size descending (b, c, a), and tapping it again flips to ascending
        // (a, c, b).
        for ((row, order) in listOf(R.id.select_five_ll to listOf("c卡", "b卡", "a卡"), R.id.select_six_ll to listOf("b卡", "c卡", "a卡"),
            R.id.select_six_ll to listOf("a卡", "c卡", "b卡"))) {
            tap(hub.binding.llFolderLayout)
            tap(popup(row))
            waitUntil("the cards in order $order") { cards(hub) == order }
        }
        // The second tap on the size row leaves the stored sort at size ascending.
        assertEquals("size" to "asc", GlobalData.libSortStyle to GlobalData.libOrderStyle)

        // three columns, then the list layout: stored here and, for the owner, at the server
        for ((row, adapter) in listOf(R.id.select_three_ll to FolderNode2Adapter::class.java, R.id.select_one_ll to FolderNode3Adapter::class.java)) {
            tap(hub.binding.llFolderLayout)
            tap(popup(row))
            // Each layout row swaps the sub-folder list's adapter class.
            assertEquals(adapter, hub.binding.rvFolderList.adapter!!.javaClass)
            assertEquals(listOf("甲"), folders(hub))
        }
        // The list layout, picked last, is stored as 2.
        assertEquals(2, GlobalData.libLayoutStyle)
        // The server's folder layout is updated asynchronously, so the test polls for it.
        waitUntil("the server's layout") { server(uid, root)["layout"].asInt == 2 }

        // a hub opened later starts with them
        val again = hub(root)
        // A new hub starts from GlobalData, so it shows size ascending again: a卡, c卡, b卡.
        waitUntil("the stored order and layout") { cards(again) == listOf("a卡", "c卡", "b卡") && folders(again) == listOf("甲") }
        assertEquals(FolderNode3Adapter::class.java, again.binding.rvFolderList.adapter!!.javaClass)
        // The list layout also swaps the card list to FolderCard3Adapter.
        assertTrue(again.binding.recyclerView.adapter is FolderCard3Adapter)
    }

    @Test
    fun formatSizeDimensionTimeAndLabelFiltersNarrowTheCards() {
        val uid = loggedIn()
        val root = folder(uid, "作品")
        card(uid, root, "小图", "png", 100, 50, 50, "草稿")
        // 2 shl 20 is 2097152 bytes, i.e. 2 MB, the only card between 1 and 3 MB.
        card(uid, root, "大图", "jpg", 2 shl 20, 4000, 3000, "成品")
        card(uid, root, "说明", "pdf", 1000, 0, 0, "成品")
        // Adds 成品 to the user's labels so the label picker later has an entry to show.
        api("user/labels", "uid" to uid, "groupId" to "", "type" to "add", "value" to "成品")
        val hub = hub(root)
        waitUntil("the cards") { cards(hub) == listOf("说明", "大图", "小图") }
        tap(hub.binding.llFolderFilter)

        // format: the formats the folder holds
        tap(chip(hub, 1))
        val formats = popup(R.id.rvPopupList) as RecyclerView
        // The formats are listed in the order their cards were made, so child 2 is PDF.
        assertEquals(listOf("PNG", "JPG", "PDF"), shown(formats, R.id.tvPopupContent))
        tap(formats.getChildAt(2).findViewById<CheckBox>(R.id.cbItemSelect))
        tap(popup(R.id.tvPopupResult))
        waitUntil("the PDF") { cards(hub) == listOf("说明") }
        clear(hub, 1)

        // size in MB, then width and height in px
        tap(chip(hub, 3))
        type(R.id.etPopupMinValue, "1")
        type(R.id.etPopupMaxValue, "3")
        tap(popup(R.id.tvPopupResult))
        // A 1 to 3 MB range keeps only the 2 MB card. 小图 (100 bytes) and 说明 (1000 bytes) fall
        // under 1 MB.
        waitUntil("the 2 MB card") { cards(hub) == listOf("大图") }
        clear(hub, 3)
        // a bound above 2047 MB
        tap(chip(hub, 3))
        type(R.id.etPopupMinValue, "1")
        // The result must match the one for a 3 MB bound.
        type(R.id.etPopupMaxValue, "4096")
        tap(popup(R.id.tvPopupResult))
        waitUntil("the 2 MB card under 4096 MB") { cards(hub) == listOf("大图") }
        clear(hub, 3)
        tap(chip(hub, 2))
        // Width and height from 10 to 100 keep only the 50 by 50 card. 大图 is 4000 by 3000 and 说明
        // is 0 by 0.
        for ((id, value) in listOf(R.id.etPopupMinValueW to "10", R.id.etPopupMaxValueW to "100", R.id.etPopupMinValueH to "10", R.id.etPopupMaxValueH to "100")) type(id, value)
        tap(popup(R.id.tvPopupResult))
        waitUntil("the small image") { cards(hub) == listOf("小图") }
        clear(hub, 2)

        // created today
        timeFilter(hub, 0)
        // All three cards were made today, so a today-to-today range keeps them all.
        waitUntil("today's cards") { cards(hub) == listOf("说明", "大图", "小图") }
        assertTrue(chipText(hub, 0).startsWith("创建时间: "))
        clear(hub, 0)

        // a label picked from the user's labels
        tap(chip(hub, 4))
        // The label chip starts AddLabelActivity for a result. The test starts it itself with the
        // same intent and hands its result back through receiveResult.
        val request = shadowOf(hub).nextStartedActivityForResult
        val labels = start(AddLabelActivity::class.java, request.intent)
        waitUntil("the user's labels") { shown(labels.binding.rvLabelList, R.id.tvItemName) == listOf("成品") }
        tap(labels.binding.rvLabelList.getChildAt(0))
        tap(labels.binding.llAddLabelOk)
        shadowOf(hub).receiveResult(request.intent, shadowOf(labels).resultCode, shadowOf(labels).resultIntent)
        // Only 说明 and 大图 carry the label 成品.
        waitUntil("the labelled cards") { cards(hub) == listOf("说明", "大图") }
        // The chip text ends in two spaces after the label.
        assertEquals("标签: 成品  ", chipText(hub, 4))
    }

    @Test
    fun searchInsideTheFolderFindsCardsAndSubFoldersOfItsTree() {
        val uid = loggedIn()
        val root = folder(uid, "资料")
        val old = folder(uid, "旧图纸", root, root)
        folder(uid, "新图", root, root)
        // 图纸外 is a separate root folder, so its card 图纸C must not show up in the search.
        val other = folder(uid, "图纸外")
        card(uid, root, "图纸A", "jpg")
        card(uid, old, "图纸B", "jpg")
        card(uid, root, "照片", "jpg")
        card(uid, other, "图纸C", "jpg")
        val hub = hub(root)
        waitUntil("the folder") { cards(hub) == listOf("照片", "图纸A") && folders(hub) == listOf("新图", "旧图纸") }

        hub.binding.etSearch.setText("图纸")
        tap(hub.binding.llSearchBtn)
        // The search reaches 图纸B inside 旧图纸 and keeps only the sub-folder whose name holds 图纸. 照片
        // and 新图 drop out.
        waitUntil("what matches in the tree") { cards(hub) == listOf("图纸B", "图纸A") && folders(hub) == listOf("旧图纸") }

        // Cleaning the search brings back the folder's unfiltered lists.
        tap(hub.binding.llSearchClean)
        waitUntil("the folder again") { cards(hub) == listOf("照片", "图纸A") && folders(hub) == listOf("新图", "旧图纸") }
    }

    @Test
    fun theOwnerCreatesASubFolderFromTheHub() {
        val uid = loggedIn()
        val root = folder(uid, "项目")
        val hub = hub(root)
        waitUntil("the folder") { path(hub) == listOf("项目") && hub.binding.llFolderAdd.isShown }
        newSubFolder(hub, "一期")
        waitUntil("the new sub-folder") { folders(hub) == listOf("一期") }
        // single() also checks that the server holds exactly one sub-folder.
        val node = server(uid, root)["nodes"].asJsonArray.single().asJsonObject
        assertEquals("一期" to root, node["name"].asString to node["parentId"].asInt)
    }

    @Test
    fun emptyNamesKeywordsAndFilterResultsAreHandled() {
        val uid = loggedIn()
        val root = folder(uid, "空")
        card(uid, root, "今天的卡", "jpg")
        val hub = hub(root)
        waitUntil("the folder") { cards(hub) == listOf("今天的卡") && hub.binding.llFolderAdd.isShown }

        // a sub-folder needs a name: the popup stays
        newSubFolder(hub, "")
        assertEquals("文件板名称不能为空！", latestToast())
        // An empty name leaves the popup open, so it is cancelled with the left button before
        // going on.
        assertTrue(shadowOf(app).latestPopupWindow!!.isShowing)
        tap(popup(R.id.tvPopupLeft))

        // a search needs a keyword
        hub.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索关键字！", latestToast())

        // nothing was made yesterday: the list empties
        tap(hub.binding.llFolderFilter)
        timeFilter(hub, -1)
        waitUntil("no cards") { cards(hub).isEmpty() }
        // The failed empty-name attempt created no sub-folder at the server.
        assertTrue(server(uid, root)["nodes"].asJsonArray.isEmpty)
    }

    /** folders/getFolder's answer, as the server stores the folder */
    private fun server(uid: Int, folderId: Int) =
        api("folders/getFolder", "uid" to uid, "folderId" to folderId, "page" to 0, "pageSize" to 20, "sort" to "").getAsJsonObject("data")

    private fun chip(hub: FolderCenterActivity, i: Int): View {
        // As the tests use them, chip 0 is time, 1 format, 2 dimensions, 3 size and 4 label.
        idle(20)
        return hub.binding.rvFilterList.getChildAt(i)
    }

    private fun chipText(hub: FolderCenterActivity, i: Int) = chip(hub, i).findViewById<TextView>(R.id.tvItemContent).text.toString()

    /** the filter's popup, cancelled: all cards again */
    private fun clear(hub: FolderCenterActivity, i: Int) {
        tap(chip(hub, i))
        tap(popup(R.id.tvPopupCancel))
        // Waits for three cards, the count of the filter test, the only caller.
        waitUntil("all cards") { cards(hub).size == 3 }
    }

    /** the time filter from [days] from today to the same day, picked in the date popups */
    private fun timeFilter(hub: FolderCenterActivity, days: Int) {
        tap(chip(hub, 0))
        // The time popup's view is kept because the date popups opened next become the latest
        // popup.
        val time = shadowOf(app).latestPopupWindow!!.contentView
        // days shifts from today, so -1 is yesterday. Calendar rolls over months and years.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
        for (id in listOf(R.id.tvPopupStartTime, R.id.tvPopupEndTime)) {
            tap(time.findViewById<View>(id))
            (popup(R.id.datePicker) as DatePicker).updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
            tap(popup(R.id.resultTv))
        }
        // Both ends are set to the same day before the range is applied.
        tap(time.findViewById<View>(R.id.tvPopupResult))
    }

    /** "+" then 文件夹, the name typed and confirmed */
    private fun newSubFolder(hub: FolderCenterActivity, name: String) {
        tap(hub.binding.llFolderAdd)
        tap(popup(R.id.llMenuFolder))
        // An empty name is typed as is, to test the refusal.
        type(R.id.etPopupInput, name)
        tap(popup(R.id.tvPopupRight))
    }

    companion object {
        /**
         * The counter persists across this class's tests, so each test gets a different phone
         * number. CreateCardTest keeps its own counter and uses the prefix 136.
         */
        private var phones = 0
    }
}
