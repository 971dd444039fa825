/*
 * Shows a popup listing five deadline choices: today, tomorrow and the day after, each labelled
 * with its weekday, then a custom date-and-time row and a reminder row. Construction inflates the
 * layout, attaches a vertical RecyclerView to a MemoSelectAdapter built over the list in data,
 * fills that list once, and passes the position of each tapped row to the supplied listener.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.base.adapter.MemoSelectAdapter
import com.evnero.geomfrog.base.bean.MenuBean
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.common.R
import java.util.Calendar
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow

class DeadLineSelectPopup(context: Context,lisenter: OnItemClickListener2) : BasePopupWindow(context)  {

    private var rvSelect: RecyclerView by Delegates.notNull()

    private val data: MutableList<MenuBean> = mutableListOf()

    private var mLisenter: OnItemClickListener2? = null

    private var adapter: MemoSelectAdapter? = null

    init { setContentView(onCreateContentView()) }
    /**
     * Kotlin runs init blocks in textual order, so the content view set in the block above already
     * exists when this block looks up rvDeadSelect.
     */
    init {
        mLisenter = lisenter
        rvSelect = findViewById(R.id.rvDeadSelect)!!
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        rvSelect.layoutManager = manager
        adapter = MemoSelectAdapter(context, data)
        rvSelect.adapter = adapter
        // The listener gets the adapter position (0 to 4), not the MenuBean id (1 to 5), so
        // position 0 means today and position 4 means the reminder row.
        adapter?.setOnItemClickListener{_, _, i->
            mLisenter?.setOnClick(i)
        }
        setData()
        setBackground(0)
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_memo_deadline_select)
    }

    private fun setData() {
        val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives a weekDays
        // index. On a Saturday, today is 6, tomorrow wraps to 0 (Sunday) and thirdDay becomes 1
        // (Monday).
        var today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)-1
        var tomorrow = if (today == 6) 0 else today + 1
        var thirdDay = if (tomorrow == 6) 0 else tomorrow + 1
        val today_ = MenuBean(1, "今天 (${weekDays[today]})", R.mipmap.ic_memo_dead)
        val tomorrow_ = MenuBean(2, "明天 (${weekDays[tomorrow]})", R.mipmap.ic_memo_dead_ic)
        val thirdDay_ = MenuBean(3, "后天 (${weekDays[thirdDay]})", R.mipmap.ic_memo_dead_ic2)
        val customTime = MenuBean(4, "选择日期与时间", R.mipmap.ic_memo_remind_ic4)
        val remindTime = MenuBean(5, "设置提醒", R.mipmap.ic_memo_remaind_select)
        data.add(today_)
        data.add(tomorrow_)
        data.add(thirdDay_)
        data.add(customTime)
        data.add(remindTime)
        adapter?.setNewInstance(data)
    }
}
