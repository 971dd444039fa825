/*
 * Shows a vertical list of seven repeat options and records which one the user taps. setData fills
 * the list after the adapter is attached. A tap clears every option's isSelect flag and sets it on
 * the tapped row, stores that row's id in repeatTime and its value in the label, then redraws the
 * list. Callers read repeatTime, which stays at its default until the first tap.
 */
package com.evnero.geomfrog.view.ui.memo.calendar

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.FragmentRemaindRepeatPickerBinding
import com.evnero.geomfrog.model.bean.MenuBean
import com.evnero.geomfrog.view.adapter.MemoRepeatSelectAdapter
import com.lorvetor.estationmaker.app.base.BaseFragment

class RemaindRepeatPickFragment : BaseFragment<FragmentRemaindRepeatPickerBinding>() {
    private val data = mutableListOf<MenuBean>()
    /**
     * Defaults to 0, which is also the id setData gives the first option.
     */
    var repeatTime = 0
    private var result:String=""
    private var adapter:MemoRepeatSelectAdapter?=null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //布局管理器
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.rvDeadSelect.layoutManager = manager
        // 适配器
        adapter = activity?.let {
            MemoRepeatSelectAdapter()
        }
        binding.rvDeadSelect.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->

            for ((i, bean) in this.data.withIndex()) {
                bean.isSelect = false
                if (i == position) {
                    bean.isSelect = true
                    result = "${bean.value}"
                    repeatTime = bean.id
                }
            }
            adapter.notifyDataSetChanged()
            binding.tvRepeatName.text = result
        }
        setData()
    }

    private fun setData() {
        // Ids run 0 to 6 in list order, so an option's id equals its row position.
        val ic1 = MenuBean(0, "不重复", R.mipmap.ic_close_black, R.mipmap.ic_close)
        val ic2 = MenuBean(1, "每一天", R.mipmap.ic_memo_repeat_ic1_s, R.mipmap.ic_memo_repeat_ic1)
        val ic3 = MenuBean(2, "工作日", R.mipmap.ic_memo_repeat_ic2_s, R.mipmap.ic_memo_repeat_ic2)
        val ic4 = MenuBean(3, "每一周", R.mipmap.ic_memo_repeat_ic3_s, R.mipmap.ic_memo_repeat_ic3)
        val ic5 = MenuBean(4, "每两周", R.mipmap.ic_memo_repeat_ic7_s, R.mipmap.ic_memo_repeat_ic7)
        val ic6 = MenuBean(5, "每一个月", R.mipmap.ic_memo_repeat_ic4_s, R.mipmap.ic_memo_repeat_ic4)
        val ic7 = MenuBean(6, "每一年", R.mipmap.ic_memo_repeat_ic5_s, R.mipmap.ic_memo_repeat_ic5)
        data.add(ic1)
        data.add(ic2)
        data.add(ic3)
        data.add(ic4)
        data.add(ic5)
        data.add(ic6)
        data.add(ic7)
        adapter?.setNewInstance(this.data)
    }

}
