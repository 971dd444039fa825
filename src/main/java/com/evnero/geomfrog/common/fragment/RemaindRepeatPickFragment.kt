/*
 * Offers seven reminder repeat choices in a list and keeps the one the user taps.
 * onActivityCreated sets up the RecyclerView, binds the adapter to the data list and sets its
 * click handler, then setData fills that list. A tap leaves only the tapped item selected, shows
 * its label in tvRepeatName and stores its id in repeatTime, which the host reads. The ids 0 to 6
 * match the repeat codes that AlarmManagerUtils.createMemoAlarm handles.
 */
package com.evnero.geomfrog.common.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.base.adapter.MemoRepeatSelectAdapter
import com.evnero.geomfrog.base.bean.MenuBean
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.R

/**
 * 重复设置
 */
class RemaindRepeatPickFragment: BaseFragment() {

    private var adapter: MemoRepeatSelectAdapter? = null
    private var data: MutableList<MenuBean> = mutableListOf()

    /**
     * Stays 0, meaning no repeat, until the user taps an item.
     */
    var repeatTime = 0
    private var result = ""


    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_remaind_repeat_picker
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rvDeadSelect).layoutManager = linearLayoutManager

        adapter = activity?.let { MemoRepeatSelectAdapter(it, data) }
        requireView().findViewById<RecyclerView>(R.id.rvDeadSelect).adapter = adapter

        // The loop clears isSelect on every item and sets it only at the tapped position, so
        // exactly one item is selected after any tap. For example, tapping position 3 sets
        // repeatTime to 3 and result to "每一周".
        adapter?.setOnItemClickListener { adapter, _, position ->
            var index = 0
            for (item in data) {
                item.isSelect = false
                if (index == position) {
                    item.isSelect = true
                    result = item.value.toString()
                    repeatTime = item.id
                }
                index++
            }

            adapter.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.tvRepeatName).text = result
        }

        setData()

    }

    /**
     * Each MenuBean takes an id, a label and two mipmap icons. Items are added in id order, so a
     * list position equals its id; position 4 holds id 4.
     */
    private fun setData() {
        val data1 = MenuBean(0, "不重复", R.mipmap.close_black, R.mipmap.close)
        val data2 =
            MenuBean(1, "每一天", R.mipmap.ic_memo_repeat_ic1_s, R.mipmap.ic_memo_repeat_ic1)
        val data3 =
            MenuBean(2, "工作日", R.mipmap.ic_memo_repeat_ic2_s, R.mipmap.ic_memo_repeat_ic2)
        val data4 =
            MenuBean(3, "每一周", R.mipmap.ic_memo_repeat_ic3_s, R.mipmap.ic_memo_repeat_ic3)
        val data5 = MenuBean(
            4, "每两周",
            R.mipmap.ic_memo_repeat_ic7_s,
            R.mipmap.ic_memo_repeat_ic7
        )
        val data6 =
            MenuBean(
                5,
                "每一个月",
                R.mipmap.ic_memo_repeat_ic4_s,
                R.mipmap.ic_memo_repeat_ic4
            )
        val data7 =
            MenuBean(6, "每一年", R.mipmap.ic_memo_repeat_ic5_s, R.mipmap.ic_memo_repeat_ic5)
        data.add(data1)
        data.add(data2)
        data.add(data3)
        data.add(data4)
        data.add(data5)
        data.add(data6)
        data.add(data7)
        adapter?.setNewInstance(data)
    }
}
