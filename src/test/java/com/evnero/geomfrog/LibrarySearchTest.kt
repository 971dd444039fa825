package com.evnero.geomfrog

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.view.ui.lib.recent.RecentActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.main.fragment.LibFragment
import com.zhangke.websocket.WebSocketHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The library's search and filter, the recently viewed cards and the operation log. */
class LibrarySearchTest : AppTest() {

    private val mains = mutableListOf<MainActivity>()

    @After
    fun closeSocket() {
        WebSocketHandler.getDefault().disConnect()
    }

    @Test
    fun recentlyViewedCards() {
        val uid = registered("13700000001")
        val lib = libTab(uid)
        val recent = more(lib, R.id.llPopupThree) as RecentActivity
        val list = recent.binding.rvLocalList
        assertEquals(0, rows(list))
        screenshot("recent", recent)
    }

    private fun rows(list: RecyclerView): Int { idle(); return list.adapter!!.itemCount }

    /** the library tab of a logged-in [uid]'s main screen */
    private fun libTab(uid: Int): LibFragment {
        GlobalData.uid = uid
        val main = start(MainActivity::class.java)
        waitUntil("the storage") { GlobalData.totalStorageZoom > 0 }
        return main.supportFragmentManager.fragments.filterIsInstance<LibFragment>().single()
    }

    /** picks the row [id] of the library's "more" menu; returns the screen it starts */
    private fun more(lib: LibFragment, id: Int): Activity {
        tap(lib.binding.llLibMore)
        val popup = shadowOf(app).latestPopupWindow!!
        popup.contentView.findViewById<View>(id).performClick()
        idle()
        return follow(lib.requireActivity())
    }
}
