package com.evnero.geomfrog

import android.content.Intent
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.view.adapter.FolderNode3Adapter
import com.evnero.geomfrog.view.adapter.FolderNodeAdapter
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.label.AddLabelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** The folder hub: its path, sub-folders and cards, sort and layout, filters, search, new sub-folders. */
class FolderHubTest : AppTest() {

    private fun loggedIn(): Int {
        val uid = registered("137%08d".format(++phones))
        GlobalData.uid = uid
        return uid
    }

    /** a folder made at the server, as the library tab's "+" makes one; returns its id */
    private fun folder(uid: Int, name: String, parent: Int = 0, root: Int = 0): Int =
        api("folders/addFolder", "uid" to uid, "name" to name, "parentId" to parent, "rootId" to root,
            "desc" to "", "labels" to "", "layout" to "0").getAsJsonObject("data")["folderId"].asInt

    private fun card(uid: Int, folderId: Int, name: String, format: String, bytes: Int = 100, w: Int = 0, h: Int = 0,
                     vararg labels: String) = server.addCard(uid, folderId, name, format, ByteArray(bytes), w, h, *labels)

    /** the hub on a folder, opened as the library tab opens it */
    private fun hub(folderId: Int): FolderCenterActivity =
        start(FolderCenterActivity::class.java, Intent().putExtra("folderId", folderId))

    /** the titles a list shows */
    private fun shown(list: RecyclerView, id: Int = R.id.tvItemTitle): List<String> {
        idle(20)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private fun path(hub: FolderCenterActivity) = shown(hub.binding.rvFolderTitle, R.id.tvItemName)
    private fun folders(hub: FolderCenterActivity) =
        if (hub.binding.rvFolderList.visibility == View.VISIBLE) shown(hub.binding.rvFolderList) else emptyList()
    private fun cards(hub: FolderCenterActivity) = shown(hub.binding.recyclerView)

    /** the view [id] of the popup shown last */
    private fun popup(id: Int): View {
        idle()
        val popup = shadowOf(app).latestPopupWindow!!
        assertTrue(popup.isShowing)
        return popup.contentView.findViewById(id)
    }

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
        waitUntil("the folder") { path(hub) == listOf("设计") && folders(hub) == listOf("终稿", "草图") && cards(hub) == listOf("封面") }
        assertTrue(hub.binding.rvFolderList.adapter is FolderNodeAdapter)

        hub.binding.rvFolderList.getChildAt(1).performClick()
        val sub = follow(hub) as FolderCenterActivity
        waitUntil("the sub-folder") { path(sub) == listOf("设计", "草图") && folders(sub) == listOf("细节") && cards(sub) == listOf("线稿") }
        screenshot("folder-hub", sub)

        // the path's first step opens the root; the last is where the user is
        sub.binding.rvFolderTitle.getChildAt(1).performClick()
        assertEquals(null, nextStarted(sub))
        sub.binding.rvFolderTitle.getChildAt(0).performClick()
        assertEquals(root, nextStarted(sub)!!.getIntExtra("folderId", 0))
    }

    companion object {
        private var phones = 0
    }
}
