/*
 * Shows a list popup of memo deadline choices: today, tomorrow and the day after, each labelled
 * with its weekday, then an entry for choosing a date and time. The rows are MenuBean items shown
 * by MemoSelectAdapter in a vertical RecyclerView. A tap reports only the row position to
 * OnItemClickListener2, so callers map 0 to today, 1 to tomorrow, 2 to the day after and 3 to the
 * date entry.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.model.bean.MenuBean
import com.evnero.geomfrog.view.adapter.MemoSelectAdapter

import java.util.ArrayList
import java.util.Calendar

import razerdp.basepopup.BasePopupWindow

class DeadLineSelectPopup(context: Context,lisenter: OnItemClickListener2) : BasePopupWindow(context) {
    private lateinit var rvSelect:RecyclerView
    private var data:MutableList<MenuBean> = ArrayList()
    private var adapter:MemoSelectAdapter? = null
    private var mLisenter:OnItemClickListener2? = null

    init {
        mLisenter = lisenter
        setContentView(createPopupById(R.layout.popup_memo_deadline_select))
        rvSelect = findViewById(R.id.rvDeadSelect)
        val manager = LinearLayoutManager(context).apply {
            this.orientation = RecyclerView.VERTICAL
        }
        rvSelect.layoutManager = manager
        adapter = MemoSelectAdapter()
        rvSelect.adapter = adapter
        // The callback passes the list position, which starts at 0, not the MenuBean id, which
        // starts at 1.
        adapter?.setOnItemClickListener { adapter, view, position ->
            mLisenter?.setOnClick(position)
        }
        setData()
        setBackground(Color.TRANSPARENT)
    }

    private fun setData(){
        val dayStr = arrayOf("星期日","星期一","星期二","星期三","星期四","星期五","星期六")
        val todayItem = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes dayStr. On
        // a Saturday, todayIndex is 6, nextIndex wraps to 0 (Sunday) and nextNextIndex becomes 1
        // (Monday).
        val todayIndex:Int = todayItem - 1
        var nextIndex:Int = if (todayIndex != 6) todayIndex + 1 else 0
        var nextNextIndex:Int = if (nextIndex != 6) nextIndex + 1 else 0
        val item1 = MenuBean(1,"今天 (${dayStr[todayIndex]})",R.mipmap.ic_memo_dead)
        val item2 = MenuBean(2,"明天 (${dayStr[nextIndex]})",R.mipmap.ic_memo_dead_ic)
        val item3 = MenuBean(3,"后天 (${dayStr[nextNextIndex]})",R.mipmap.ic_memo_dead_ic2)
        val item4 = MenuBean(4,"选择日期与时间",R.mipmap.ic_memo_remind_ic4)
        val item5 = MenuBean(5,"设置提醒",R.mipmap.ic_memo_remaind_select)

        data.add(item1)
        data.add(item2)
        data.add(item3)
        data.add(item4)
        adapter?.setNewInstance(data)
    }
}
