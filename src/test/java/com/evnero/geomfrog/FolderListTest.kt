package com.evnero.geomfrog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.evnero.geomfrog.view.adapter.LibTreeAdapter
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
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

    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After
    fun closeMainScreens() {
        started.forEach { it.pause().stop().destroy() }
        WebSocketHandler.getDefault().disConnect()
    }

    private fun loggedIn(): Int {
        val uid = registered("137%08d".format(++phones))
        GlobalData.uid = uid
        return uid
    }

    /** the main screen on its library tab, and the tab's folder list */
    private fun library(): Pair<MainActivity, FolderListFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        idle()
        val lib = main.supportFragmentManager.fragments.filterIsInstance<LibFragment>().single()
        return main to lib.childFragmentManager.fragments.filterIsInstance<FolderListFragment>().single()
    }

    private fun adapter(list: FolderListFragment) = list.binding.rvList.adapter as LibTreeAdapter

    /** the names the list's rows show, top to bottom */
    private fun names(list: FolderListFragment): List<String> {
        idle()
        val rv = list.binding.rvList
        return (0 until adapter(list).itemCount).map { i ->
            rv.scrollToPosition(i)
            idle()
            rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.item_title_tv).text.toString()
        }
    }

    private fun addFolder(uid: Int, name: String, parentId: Int = 0, team: Boolean = false): Int =
        api(if (team) "team/addFolder" else "folders/addFolder", "cover" to "", "desc" to "", "labels" to "", "layout" to "0",
            "name" to name, "parentId" to parentId, "rootId" to parentId, "uid" to uid).getAsJsonObject("data")["folderId"].asInt

    private fun myspace(uid: Int): List<JsonObject> =
        api("folders/getMyspace", "page" to 0, "pageSize" to 100, "type" to "personal", "uid" to uid)
            .getAsJsonObject("data").getAsJsonArray("folders").map { it.asJsonObject }

    /** the button [id] of the popup shown last */
    private fun popup(id: Int): View {
        idle()
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

    @Test
    fun browseMyFoldersPageByPage() {
        val uid = loggedIn()
        for (i in 1..23) addFolder(uid, "板%02d".format(i))
        val (_, list) = library()
        waitUntil("the first page") { adapter(list).itemCount == 20 }
        // newest first
        assertEquals((23 downTo 4).map { "板%02d".format(it) }, names(list))
        list.binding.swipeRefreshLayout.autoLoadMore()
        waitUntil("the second page") { idle(500); adapter(list).itemCount == 23 }
        assertEquals(listOf("板03", "板02", "板01"), names(list).takeLast(3))
        // a short page is the last one: no more loading
        assertFalse(list.binding.swipeRefreshLayout.autoLoadMore())
        screenshot("library-folders", list.requireActivity())
    }

    @Test
    fun createAFolderAndATeamFolderThatOpenInTheHub() {
        val uid = loggedIn()
        val (main, list) = library()
        waitUntil("the empty list") { !list.binding.swipeRefreshLayout.isRefreshing }
        // "+" of the list, then 文件夹: an empty name is refused, the popup stays open
        tap(list.binding.llFolderAdd)
        popup(R.id.llMenuFolder).performClick()
        popup(R.id.tvPopupRight).performClick()
        assertEquals("文件板名称不能为空！", latestToast())
        (popup(R.id.etPopupInput) as EditText).setText("旅行")
        popup(R.id.tvPopupRight).performClick()
        waitUntil("the hub") { shadowOf(main).peekNextStartedActivity() != null }
        val hub = shadowOf(main).nextStartedActivity
        assertEquals(FolderCenterActivity::class.java.name, hub.component!!.className)
        val folder = myspace(uid).single()
        assertEquals("旅行", folder["name"].asString)
        assertEquals(folder["folderId"].asInt, hub.getIntExtra("folderId", 0))
        assertEquals("创建成功！", latestToast())

        // the library's "more": a new team folder
        val lib = main.supportFragmentManager.fragments.filterIsInstance<LibFragment>().single()
        tap(lib.binding.llLibMore)
        popup(R.id.llPopupCreateTeam).performClick()
        (popup(R.id.etPopupInput) as EditText).setText("项目组")
        popup(R.id.tvPopupRight).performClick()
        waitUntil("the hub") { shadowOf(main).peekNextStartedActivity() != null }
        val team = myspace(uid).first { it["name"].asString == "项目组" }
        assertTrue(team["teamFolder"].asBoolean)
        assertEquals(team["folderId"].asInt, shadowOf(main).nextStartedActivity.getIntExtra("folderId", 0))
        // both are listed, newest first
        waitUntil("the list") { adapter(list).itemCount == 2 }
        assertEquals(listOf("项目组", "旅行"), names(list))
    }

    companion object {
        private var phones = 0
    }
}
