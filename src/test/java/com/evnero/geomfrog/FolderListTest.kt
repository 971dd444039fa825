/*
 * Drives the library tab's folder list in Robolectric against the server that AppTest's api and
 * server reach. Each test registers a new phone number as the logged-in user and seeds folders
 * through the same HTTP calls the app makes. It then builds MainActivity and finds the LibFragment
 * and, inside it, the FolderListFragment. Rows are read through the LibTreeAdapter's view holders,
 * and actions go through taps on the popup shown last. Outcomes are checked on screen and again at
 * the server (folders/getMyspace, folders/getFolder). Every MainActivity built is kept so that the
 * @After step can tear it down and drop the websocket connection.
 */
package com.evnero.geomfrog

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evnero.geomfrog.view.adapter.LibTreeAdapter
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectFolderActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectFolderListFragment
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.main.fragment.LibFragment
import com.evnero.geomfrog.view.ui.main.fragment.lib.FolderListFragment
import com.google.gson.JsonObject
import com.zhangke.websocket.WebSocketHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The library tab's folder list (FolderListFragment): browsing, creating folders, the long-press menu. */
class FolderListTest : AppTest() {

    /**
     * every controller library() builds in the running test; closeMainScreens walks them so that
     * no main screen stays alive into the next test.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun closeMainScreens() {
        // runs each screen down through the lifecycle in order: pause, then stop, then destroy.
        started.forEach { it.pause().stop().destroy() }
        // the handler comes from getDefault(), so it is shared by the whole process; its
        // connection is dropped here so it is not left open for the next test.
        WebSocketHandler.getDefault().disConnect()
    }

    private fun loggedIn(): Int {
        // phones lives in the companion and counts across the tests of this class: the first call
        // registers 13700000001, the next 13700000002, so each test gets an account of its own.
        val uid = registered("137%08d".format(++phones))
        // set before library() builds MainActivity, so the screens built afterwards see this
        // account as the logged-in one.
        GlobalData.uid = uid
        return uid
    }

    /** the main screen on its library tab, and the tab's folder list */
    private fun library(): Pair<MainActivity, FolderListFragment> {
        // setup() takes the activity through create, start and resume; the controller is recorded
        // for closeMainScreens before anything below can fail.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        idle()
        // single() fails the test if the activity holds no LibFragment or more than one; the
        // folder list is a child of that fragment, not of the activity.
        val lib = main.supportFragmentManager.fragments.filterIsInstance<LibFragment>().single()
        return main to lib.childFragmentManager.fragments.filterIsInstance<FolderListFragment>().single()
    }

    /**
     * the cast fails the test if the list is given any other adapter.
     */
    private fun adapter(list: FolderListFragment) = list.binding.rvList.adapter as LibTreeAdapter

    /** the names the list's rows show, top to bottom */
    private fun names(list: FolderListFragment): List<String> {
        // idle first so that the adapter's count reflects the last answer.
        idle()
        val rv = list.binding.rvList
        return (0 until adapter(list).itemCount).map { i ->
            rv.scrollToPosition(i)
            idle()
            // each position is scrolled to first because the RecyclerView only has view holders
            // for rows that are laid out; without the scroll, rows past the first screen give null
            // and the !! throws.
            rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.item_title_tv).text.toString()
        }
    }

    /**
     * team picks team/addFolder over folders/addFolder; rootId is passed the same value as
     * parentId, so a top-level folder sends 0 for both. Returns data.folderId of the answer.
     */
    private fun addFolder(uid: Int, name: String, parentId: Int = 0, team: Boolean = false): Int =
        api(if (team) "team/addFolder" else "folders/addFolder", "cover" to "", "desc" to "", "labels" to "", "layout" to "0",
            "name" to name, "parentId" to parentId, "rootId" to parentId, "uid" to uid).getAsJsonObject("data")["folderId"].asInt

    /**
     * one page of up to 100 personal folders from folders/getMyspace, each as a JsonObject.
     */
    private fun myspace(uid: Int): List<JsonObject> =
        api("folders/getMyspace", "page" to 0, "pageSize" to 100, "type" to "personal", "uid" to uid)
            .getAsJsonObject("data").getAsJsonArray("folders").map { it.asJsonObject }

    /** the button [id] of the popup shown last */
    private fun popup(id: Int): View {
        idle()
        // popup windows are tracked by the Robolectric shadow of the application; the assert
        // catches a popup that was already dismissed when the lookup ran.
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

    @Test
    fun browseMyFoldersPageByPage() {
        val uid = loggedIn()
        // 23 folders: with 20 rows on the first page, the list has to load a second page that
        // holds the remaining 3.
        for (i in 1..23) addFolder(uid, "板%02d".format(i))
        val (_, list) = library()
        waitUntil("the first page") { adapter(list).itemCount == 20 }
        // newest first
        assertEquals((23 downTo 4).map { "板%02d".format(it) }, names(list))
        // asks for the next page as reaching the bottom of the list would.
        list.binding.swipeRefreshLayout.autoLoadMore()
        // idle(500) on each round gives the page's answer time to arrive and update the adapter
        // before the count is read.
        waitUntil("the second page") { idle(500); adapter(list).itemCount == 23 }
        assertEquals(listOf("板03", "板02", "板01"), names(list).takeLast(3))
        // a short page is the last one: no more loading
        assertFalse(list.binding.swipeRefreshLayout.autoLoadMore())
        // the folders are seeded before the screen opens, so this first page is what the screen
        // shows on start.
        screenshot("library-folders", list.requireActivity())
    }

    @Test
    fun createAFolderAndATeamFolderThatOpenInTheHub() {
        val uid = loggedIn()
        val (main, list) = library()
        // the first load has finished before the popups are used, so the empty answer cannot land
        // after the folders are created.
        waitUntil("the empty list") { !list.binding.swipeRefreshLayout.isRefreshing }
        // "+" of the list, then 文件夹: an empty name is refused, the popup stays open
        tap(list.binding.llFolderAdd)
        tap(popup(R.id.llMenuFolder))
        // the right-hand button is tapped while the input is still empty.
        tap(popup(R.id.tvPopupRight))
        assertEquals("文件板名称不能为空！", latestToast())
        (popup(R.id.etPopupInput) as EditText).setText("旅行")
        tap(popup(R.id.tvPopupRight))
        // peek leaves the intent queued, so nextStartedActivity below can still take it.
        waitUntil("the hub") { shadowOf(main).peekNextStartedActivity() != null }
        val hub = shadowOf(main).nextStartedActivity
        assertEquals(FolderCenterActivity::class.java.name, hub.component!!.className)
        // the account is new, so the folder just created is its only one and single() holds.
        val folder = myspace(uid).single()
        assertEquals("旅行", folder["name"].asString)
        // with 0 as the default, an intent sent without a folderId extra fails the comparison.
        assertEquals(folder["folderId"].asInt, hub.getIntExtra("folderId", 0))
        assertEquals("创建成功！", latestToast())

        // the library's "more": a new team folder
        val lib = main.supportFragmentManager.fragments.filterIsInstance<LibFragment>().single()
        // the "more" button belongs to LibFragment, not to the folder list.
        tap(lib.binding.llLibMore)
        tap(popup(R.id.llPopupCreateTeam))
        (popup(R.id.etPopupInput) as EditText).setText("项目组")
        tap(popup(R.id.tvPopupRight))
        waitUntil("the hub") { shadowOf(main).peekNextStartedActivity() != null }
        // the account now has two folders, so this one is found by name.
        val team = myspace(uid).first { it["name"].asString == "项目组" }
        assertTrue(team["teamFolder"].asBoolean)
        // nextStartedActivity takes the second hub intent, the one the wait above saw with peek.
        assertEquals(team["folderId"].asInt, shadowOf(main).nextStartedActivity.getIntExtra("folderId", 0))
        // both are listed, newest first
        waitUntil("the list") { adapter(list).itemCount == 2 }
        assertEquals(listOf("项目组", "旅行"), names(list))
    }

    @Test
    fun pinCopyMoveAndDeleteFromTheLongPressMenu() {
        val uid = loggedIn()
        // 甲 gets a child so that the copy can be checked for the whole tree; 乙 is made last, so it
        // is row 0 and 甲 is row 1.
        val a = addFolder(uid, "甲")
        addFolder(uid, "甲的子", a)
        val b = addFolder(uid, "乙")
        val (main, list) = library()
        waitUntil("the list") { adapter(list).itemCount == 2 }
        assertEquals(listOf("乙", "甲"), names(list))

        // pinned first; the menu of a pinned folder offers to unpin it
        longPress(list, 1)
        // row 1 is 甲; pinning it moves it to the top.
        tap(popup(R.id.llPopupTop))
        waitUntil("the pin") { names(list) == listOf("甲", "乙") }
        // after the pin 甲 is row 0, so its menu shows the unpin entry.
        longPress(list, 0)
        tap(popup(R.id.llPopupTopCancel))
        waitUntil("the unpin") { names(list) == listOf("乙", "甲") }

        // copy 甲 into 乙, picked in SelectLibActivity: the tree is copied, 甲 stays
        longPress(list, 1)
        tap(popup(R.id.llPopupCopy))
        pickFolder(main, "乙")
        waitUntil("the copy") { latestToast() == "复制成功！" }
        // getFolder for 乙 lists both names, so its nodes include levels below the direct children.
        assertEquals(listOf("甲", "甲的子"), nodes(uid, b).map { it["name"].asString })
        // the copies get new ids; 甲's own id shows up under 乙 only after the move below.
        assertTrue(nodes(uid, b).none { it["folderId"].asInt == a })

        // move 甲 into 乙: it leaves the list
        longPress(list, 1)
        tap(popup(R.id.llPopupMove))
        pickFolder(main, "乙")
        waitUntil("the move") { latestToast() == "移动成功！" && adapter(list).itemCount == 1 }
        assertEquals(listOf("乙"), names(list))
        screenshot("library-after-move", main)
        // after the move, 甲 keeps its id and sits directly under 乙, next to the copy made before.
        assertEquals(a, nodes(uid, b).single { it["parentId"].asInt == b && it["folderId"].asInt == a }["folderId"].asInt)

        // delete 乙 with everything in it
        longPress(list, 0)
        tap(popup(R.id.llPopupDelete))
        // tvPopupResult confirms the delete.
        tap(popup(R.id.tvPopupResult))
        waitUntil("the delete") { latestToast() == "删除成功！" && adapter(list).itemCount == 0 }
        // 乙 went at the server with everything in it, including the moved 甲 and the copy.
        assertTrue(myspace(uid).isEmpty())
    }

    @Test
    fun aTeamFolderWithMembersIsNotDeleted() {
        val uid = loggedIn()
        // 项目组 is made first and 小组 second, so 小组 is row 0 and 项目组, which gets a member below, is
        // row 1.
        val team = addFolder(uid, "项目组", team = true)
        addFolder(uid, "小组", team = true)
        // a second account joins 项目组 as a member.
        server.addMember(team, registered("13799999999"))
        val (_, list) = library()
        waitUntil("the list") { adapter(list).itemCount == 2 }
        longPress(list, 1)
        tap(popup(R.id.llPopupDelete))
        tap(popup(R.id.tvPopupResult))
        // the server's refusal reaches the user as a generic toast.
        waitUntil("the refusal") { latestToast() == "业务逻辑出现问题" }
        // both team folders are still listed at the server, newest first.
        assertEquals(listOf("小组", "项目组"), myspace(uid).map { it["name"].asString })
        // one without members goes
        longPress(list, 0)
        tap(popup(R.id.llPopupDelete))
        tap(popup(R.id.tvPopupResult))
        waitUntil("the delete") { latestToast() == "删除成功！" && adapter(list).itemCount == 1 }
        assertEquals(listOf("项目组"), names(list))
    }

    private fun longPress(list: FolderListFragment, position: Int) {
        // idle before the press so that the row is laid out and has a view holder, and after it so
        // that the menu popup is showing before popup() reads it.
        idle()
        longTap(list.binding.rvList.findViewHolderForAdapterPosition(position)!!.itemView)
        idle()
    }

    /** in the SelectLibActivity the list started, opens [name] and takes it */
    private fun pickFolder(main: MainActivity, name: String) {
        // the menu started SelectLibActivity for a result; Robolectric only records the intent,
        // and the picker screen is built from it here.
        val request = shadowOf(main).nextStartedActivityForResult
        val select = followIntent(request.intent) as SelectLibActivity
        val picker = select.supportFragmentManager.fragments.filterIsInstance<SelectFolderListFragment>().single()
        val rv = picker.binding.rvList
        // waits for a view holder at position 0 as well as a count, since the search below reads
        // the holders.
        waitUntil("the folders to pick from") { idle(); rv.adapter!!.itemCount > 0 && rv.findViewHolderForAdapterPosition(0) != null }
        // first() fails the test if no row shows [name].
        val row = (0 until rv.adapter!!.itemCount).first {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.item_title_tv).text.toString() == name
        }
        tap(rv.findViewHolderForAdapterPosition(row)!!.itemView)
        // tapping the row opens SelectFolderActivity, where the choice is confirmed.
        val folder = follow(select) as SelectFolderActivity
        waitUntil("the picked folder") { folder.binding.tvSelectLibTitle.text.toString() == name }
        tap(folder.binding.tvSelectLibOk)
        // confirming finishes both picker screens.
        assertTrue(folder.isFinishing && select.isFinishing)
        // Robolectric does not hand results back between activities by itself, so MainActivity is
        // given RESULT_CANCELED with no data for the original request.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        idle()
    }

    /** the folders under the root of [folderId], as folders/getFolder lists them */
    private fun nodes(uid: Int, folderId: Int): List<JsonObject> =
        api("folders/getFolder", "folderId" to folderId, "page" to 0, "pageSize" to 20, "sort" to "", "uid" to uid)
            .getAsJsonObject("data").getAsJsonArray("nodes").map { it.asJsonObject }

    companion object {
        /**
         * counts the accounts registered by the tests of this class.
         */
        private var phones = 0
    }
}
