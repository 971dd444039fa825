/*
 * Shows a popup with a vertical list of two fixed menu entries, which setData builds into data and
 * Menu3Adapter displays. A tap on a row reports its adapter position to the OnItemClickListener2
 * passed to the constructor.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.base.adapter.Menu3Adapter
import com.evnero.geomfrog.base.bean.MenuBean
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.common.R
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow

class MemoMorePopup(context: Context, lisenter: OnItemClickListener2) : BasePopupWindow(context) {

    private var rvItemPopup: RecyclerView by Delegates.notNull()
    /**
     * This is initialized before the init blocks below run, so the adapter can wrap this same
     * list.
     */
    private var data: MutableList<MenuBean> = ArrayList()
    private var mLisenter: OnItemClickListener2? = null
    private var adapter: Menu3Adapter? = null
    init { setContentView(onCreateContentView()) }
    fun onCreateContentView(): View {
        return createPopupById(R.layout.popupwindow_memo_more)
    }

    init {
        this.mLisenter = lisenter
        rvItemPopup = findViewById<RecyclerView>(R.id.rvItemPopup)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        rvItemPopup.layoutManager = layoutManager
        adapter = Menu3Adapter(data)
        rvItemPopup.adapter = adapter
        adapter?.let {
            // Reports the row position, not the MenuBean id: tapping the second row sends 1, while
            // that bean's id is 2.
            it.setOnItemClickListener { adapter, view, position ->
                mLisenter?.setOnClick(position)
            }
        }
        setData()

        setBackground(0)
    }

    /**
     * Each call appends both entries again, so calling it twice would list four rows.
     */
    private fun setData() {

        var bean1: MenuBean = MenuBean(1, "新建备忘", R.mipmap.ic_memo_add)

        var bean2: MenuBean = MenuBean(2, "草稿箱", R.mipmap.draft_box_ic)

        data.add(bean1)
        data.add(bean2)
        adapter?.let {
            it.setNewInstance(data)
        }
    }
}
