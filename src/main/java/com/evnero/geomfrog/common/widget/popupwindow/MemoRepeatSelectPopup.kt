/*
 * Shows a popup whose vertical list offers six repeat choices and reports the tapped row's
 * position to the listener. The first init block must set the layout before the second looks up
 * the list. The adapter starts on the empty data list, and setData then fills it.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.base.adapter.MemoRepeatSelectAdapter
import com.evnero.geomfrog.base.bean.MenuBean
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.common.R

import razerdp.basepopup.BasePopupWindow

class MemoRepeatSelectPopup(context: Context, lisenter: OnItemClickListener2) : BasePopupWindow(context) {
    private var mLisenter: OnItemClickListener2? = null
    private lateinit var rvSelect: RecyclerView
    private var adapter: MemoRepeatSelectAdapter? = null
    private val data: MutableList<MenuBean> = mutableListOf()

    /**
     * Must run before the next init block, because findViewById there searches this content view
     * for rvDeadSelect.
     */
    init { setContentView(onCreateContentView()) }
    init {
        mLisenter = lisenter
        rvSelect = findViewById(R.id.rvDeadSelect) as RecyclerView
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        rvSelect.layoutManager = manager
        adapter = MemoRepeatSelectAdapter(context, data)
        rvSelect.adapter = adapter
        // The row position is forwarded, not the MenuBean id, so the first row reports 0 while its
        // bean holds 1.
        adapter?.setOnItemClickListener{ adapter, view, position ->
            mLisenter?.setOnClick(position)
        }
        // Runs after the adapter is created, so the setNewInstance call inside setData reaches it
        // instead of being skipped by the null check.
        setData()
        setBackground(0)
    }

    fun onCreateContentView(): View {
        return this.createPopupById(R.layout.popup_memo_deadline_select)
    }

    /**
     * Each call appends six entries, and init calls it once, so the list holds six rows in this
     * order.
     */
    private fun setData() {
        val bean1 = MenuBean(1, "每一天", R.mipmap.ic_memo_repeat_ic1)
        val bean2 = MenuBean(2, "工作日", R.mipmap.ic_memo_repeat_ic2)
        val bean3 = MenuBean(3, "每一周", R.mipmap.ic_memo_repeat_ic3)
        val bean4 = MenuBean(4, "每两周", R.mipmap.ic_memo_repeat_ic7)
        val bean5 = MenuBean(5, "每一个月", R.mipmap.ic_memo_repeat_ic4)
        val bean6 = MenuBean(6, "每一年", R.mipmap.ic_memo_repeat_ic5)
        data.add(bean1)
        data.add(bean2)
        data.add(bean3)
        data.add(bean4)
        data.add(bean5)
        data.add(bean6)
        adapter?.setNewInstance(data)
    }

}
