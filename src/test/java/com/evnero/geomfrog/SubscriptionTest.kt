package com.evnero.geomfrog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionFolderActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.ui.main.fragment.find.FindSubscriptionFragment
import com.zhangke.websocket.WebSocketHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Subscription themes: the market with its trial, my subscribed libraries, browsing one, its details and updates. */
class SubscriptionTest : AppTest() {

    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() {
        started.reversed().forEach { it.pause().stop().destroy() }
        WebSocketHandler.getDefault().disConnect()
    }

    private fun loggedIn(): Int {
        val uid = registered("137%08d".format(++phones))
        GlobalData.uid = uid
        return uid
    }

    /** a theme by another user: a category folder, an open resource folder with two pictures and a locked one */
    private fun theme(name: String = "古风插画"): Theme {
        val creator = registered("136%08d".format(++phones))
        val id = server.addTheme(creator, name, "每周更新的古风插画", 9900, ATTRIBUTES)
        val category = server.addThemeFolder(id, "人物", false, false, "人物")
        val open = server.addThemeFolder(id, "山水", true, false)
        val locked = server.addThemeFolder(id, "花鸟", true, true)
        server.addThemeFile(open, "远山.png", "png", png(), 4, 3, "人物", "水墨")
        server.addThemeFile(open, "江边.jpg", "jpg", png(), 4, 3, "工笔")
        server.addThemeFile(locked, "牡丹.png", "png", png(), 4, 3, "工笔")
        return Theme(id, creator, category, open, locked)
    }

    class Theme(val id: String, val creator: Int, val category: String, val open: String, val locked: String)

    private fun png() = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()

    private inline fun <reified F : Fragment> shown(main: MainActivity): F =
        main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<F>().single()

    private fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY))
        layout(0, 0, 720, 1440)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theMarketListsThemesAndStartsAFreeTrial() {
        loggedIn()
        val theme = theme()
        val main = main()
        tap(main.binding.llTabFind)
        val find = main.supportFragmentManager.fragments.single { !it.isHidden }
        tap(find.requireView().findViewById(R.id.clTabTwo))
        val market = shown<FindSubscriptionFragment>(main)
        val list = market.binding.rvList
        waitUntil("the themes") { list.adapter?.itemCount == 1 }
        assertEquals("古风插画", list.row(0).text(R.id.tvItemTitle))
        assertEquals("+ 订阅", list.row(0).text(R.id.tvItemSet))

        // the free trial: the server records it and the grid reloads with the new status
        list.row(0).findViewById<View>(R.id.tvItemSet).performClick()
        waitUntil("the trial") { list.adapter?.itemCount == 1 && list.row(0).text(R.id.tvItemSet) == "已订阅" }
        screenshot("subscription-market", main)

        list.row(0).performClick()
        val opened = nextStarted(main)!!
        assertEquals(SubscriptionFolderActivity::class.java.name, opened.component!!.className)
        assertEquals(theme.id, opened.getStringExtra("themeId"))
    }

    companion object {
        private var phones = 0
        private const val ATTRIBUTES =
            """{"attribute":[{"id":"format","name":"格式","children":[{"name":"PNG","value":"png"},{"name":"JPG","value":"jpg"}]},""" +
                """{"id":"style","name":"画风","children":[{"name":"水墨","value":"水墨"},{"name":"工笔","value":"工笔"}]}]}"""
    }
}
