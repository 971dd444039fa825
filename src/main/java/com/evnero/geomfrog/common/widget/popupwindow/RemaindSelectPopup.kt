/*
 * Shows a popup listing four fixed reminder-time choices in a vertical RecyclerView and reports
 * the tapped row's position to the supplied listener. The first init block sets the content view;
 * the second, running after it, finds the list there, attaches an adapter over the shared data
 * list and fills it.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.base.adapter.MemoRemaindSelectAdapter
import com.evnero.geomfrog.base.bean.MenuBean
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.common.R

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

class RemaindSelectPopup(
    context: Context,
    lisenter: OnItemClickListener2
) : BasePopupWindow(context) {
    private var rvSelect: RecyclerView by Delegates.notNull()
    private val data: MutableList<MenuBean> = mutableListOf()
    private var mLisenter: OnItemClickListener2? = null
    private var adapter: MemoRemaindSelectAdapter? = null

    /**
     * Must stay above the next init block, because findViewById there searches this content view.
     */
    init { setContentView(onCreateContentView()) }
    init {
        mLisenter = lisenter
        rvSelect = findViewById(R.id.rvDeadSelect)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvSelect.layoutManager = layoutManager
        adapter = MemoRemaindSelectAdapter(context, data)
        rvSelect.adapter = adapter
        // Sends the list position (0 to 3), not the MenuBean id (1 to 4), so tapping the
        // date-and-time row sends 3.
        adapter?.setOnItemClickListener{adapter, view, position-> mLisenter?.setOnClick(position) }
        setData()
        setBackground(0)
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_memo_deadline_select)
    }

    /**
     * Appends to the list the adapter was built on; it runs once from init, and a second call
     * would show eight rows.
     */
    private fun setData() {
        val bean1 = MenuBean(1, "今天晚些时间 (21:00)", R.mipmap.ic_memo_remaind_ic1)
        val bean2 = MenuBean(2, "明天 (9:00)", R.mipmap.ic_memo_remiand_ic2)
        val bean3 = MenuBean(3, "下周 (9:00)", R.mipmap.ic_memo_remiand_ic3)
        val bean4 = MenuBean(4, "选择日期与时间", R.mipmap.ic_memo_remind_ic4)
        data.add(bean1)
        data.add(bean2)
        data.add(bean3)
        data.add(bean4)
        adapter?.setNewInstance(data)
    }
}
