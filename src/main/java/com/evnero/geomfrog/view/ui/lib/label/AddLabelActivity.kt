/*
 * Lets the user pick labels. Names passed in the "label" extra seed the chosen list in
 * rvAddLabelList. Library labels from ShowLabelViewModel fill rvLabelList, filtered by a
 * horizontal strip of groups, and the confirm button returns the chosen names. Each selection
 * change updates the adapters and is reported to the view model through lookLabel with
 * currentGroupId. Groups and labels arrive through LiveData observed in createObserver, and
 * onResume reloads labels for the current group every time the screen comes back.
 */
package com.evnero.geomfrog.view.ui.lib.label

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivityAddLabelBinding
import com.evnero.geomfrog.model.bean.LabelGroupBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.view.adapter.LabelGroupAdapter
import com.evnero.geomfrog.view.adapter.LabelManagerAdapter
import com.evnero.geomfrog.view.adapter.UserLabelStateAdapter
import com.evnero.geomfrog.view.ui.user.label.LabelActivity
import com.evnero.geomfrog.viewmodel.request.ShowLabelViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 添加标签界面-选择标签
 */
class AddLabelActivity : BaseActivity<ActivityAddLabelBinding>() {

    private val mViewModel: ShowLabelViewModel by viewModels()

    var position: Int = 0
    private var groupAdapter: LabelGroupAdapter? = null
    private var index = 0
    private var adapter: UserLabelStateAdapter? = null // 标签库内标签
    /**
     * Seed list for adapter2. It is filled only in initView and handed over by setList.
     */
    private var data: MutableList<LabelStateBean> = ArrayList() // 已选标签
    private var adapter2: LabelManagerAdapter? = null //已选标签内容展示
    /**
     * Passed to getMyLabels on every resume, and it stays -1 because nothing in this class changes
     * it.
     */
    private var type = -1
    /**
     * groupItemClick replaces this with the tapped group's _id, or with "all" when that id is
     * null.
     */
    var currentGroupId = "all" //当前分组id

    override fun initView(savedInstanceState: Bundle?) {
        val label = intent.getStringArrayListExtra("label") as ArrayList<String>
        // 已选标签初始化
        if (label.size != 0) {
            for (item in label) {
                val bean = LabelStateBean()
                bean.name = item
                bean.style = 1
                bean.state = 0
                bean.select = true

                data.add(bean)
            }
        }
        // A style 0 bean is appended after the seeded labels, so the chosen list has at least one
        // entry even when no names came in.
        val bean = LabelStateBean()
        bean.style = 0
        data.add(bean)

        binding.tvShowLabelTitle.text = "添加标签"

        binding.llShowLabelBack.clickNoRepeat {
            finish()
        }
        binding.llAddLabelLib.clickNoRepeat {
            goLabelActivity()
        }
        binding.llAddLabelOk.clickNoRepeat {
            result()
        }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvGroupList.layoutManager = linearLayoutManager
        groupAdapter = LabelGroupAdapter()
        binding.rvGroupList.adapter = groupAdapter

        //初始化弹性布局（标签库内标签）
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.alignItems = AlignItems.STRETCH
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvLabelList.layoutManager = layoutManager
        adapter = UserLabelStateAdapter()
        binding.rvLabelList.adapter = adapter
        //初始化弹性布局（已选标签）
        val layoutManager2 = FlexboxLayoutManager(this)
        layoutManager2.flexDirection = FlexDirection.ROW
        layoutManager2.flexWrap = FlexWrap.WRAP
        layoutManager2.alignItems = AlignItems.STRETCH
        layoutManager2.justifyContent = JustifyContent.FLEX_START
        binding.rvAddLabelList.layoutManager = layoutManager2
        adapter2 = LabelManagerAdapter(object : LabelManagerAdapter.OnMarkListener {
            // 添加标签
            override fun addMark(content: String) {
                // Empty or null input is rejected before any bean is built.
                if (content.isNullOrEmpty()) {
                    showToast("标签内容不能为空！")
                    return
                } else {
                    val tag = LabelStateBean()
                    tag.name = content
                    tag.style = 1
                    tag.state = 0
                    val dataList = adapter2?.data ?: ArrayList()
                    if (dataList.contains(tag)) {
                        showToast("该标签已存在！")
                    } else {
                        // New labels go to index 0, ahead of existing chips, and are reported with
                        // select set to true.
                        adapter2?.addData(0,tag)
                        mViewModel.lookLabel(tag, true, currentGroupId)
                    }
                }
            }

            // Only reports the removal to the view model; this method itself does not change
            // adapter2's list.
            override fun removeMark(position: Int) {
                val item = adapter2?.getItem(position)
                if (item != null) {
                    mViewModel.lookLabel(item, false, currentGroupId)
                }
            }
        })
        binding.rvAddLabelList.adapter = adapter2

        adapter2?.setList(data)

        groupAdapter?.setOnItemClickListener { _, _, position ->
            groupItemClick(position)
        }
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            if (item != null) {
                // Tapping a library label toggles it. A selected label is removed from the chosen
                // list. An unselected one is marked selected, given style 1 and inserted at index
                // 0 unless the list already contains it. Both branches report through lookLabel.
                if (item.select) {
                    item.select = false
                    adapter2?.remove(item)
                    mViewModel.lookLabel(item, false, currentGroupId)
                } else {
                    item.select = true
                    item.style = 1
                    val f = adapter2?.data?.contains(item) == true
                    if (!f) {
                        adapter2?.addData(0,item)
                    }
                    mViewModel.lookLabel(item, true, currentGroupId)
                }
            }
        }
        //点击标签进入修改状态
        adapter2?.setOnItemClickListener { _, _, position ->
            val item = adapter2?.getItem(position)
            if (item != null) {
                item.state = 1
            }
            this.adapter2?.notifyItemChanged(position)
        }
        adapter2?.addChildClickViewIds(R.id.llItemContentDelete)
        adapter2?.setOnItemChildClickListener { _, _, position ->
            val item = adapter2?.getItem(position)
            // The view model is told before removeAt, while getItem can still read the chip at
            // this position.
            if (item != null) {
                mViewModel.lookLabel(item, false, currentGroupId)
            }
            adapter2?.removeAt(position)
        }

    }

    override fun createObserver() {
        super.createObserver()
        val liveData = mViewModel.labelGroupLiveData
        liveData.observe(this) {
            setGroup(it)
        }
        // setData also calls setLabelGroupSelect(index), so each new label list re-applies the
        // highlighted group.
        mViewModel.labelLiveData.observe(this) {
            setData(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from LabelActivity, using whichever group is
        // selected at that moment.
        mViewModel.getMyLabels(currentGroupId, type, 0, 0)
    }

    private fun setGroup(list: List<LabelGroupBean>) {
        groupAdapter?.setList(list)
        // The bounds check stops the strip from scrolling to a group the new list lacks; for
        // example, index 3 with only 2 groups skips the scroll.
        if (index < list.size) {
            binding.rvGroupList.smoothScrollToPosition(index)
        }
    }

    private fun setData(beans: List<LabelStateBean>?) {
        // Null and empty results both clear the library list, so labels from the previous group do
        // not stay on screen.
        if (!beans.isNullOrEmpty()) {
            adapter?.setList(beans)
        } else {
            adapter?.setList(ArrayList())
        }
        mViewModel.setLabelGroupSelect(index)
    }

    private fun goLabelActivity() {
        startActivity(Intent(this, LabelActivity::class.java))
    }

    private fun groupItemClick(position: Int) {
        // Tapping the current group does nothing. Because index starts at 0, tapping the first
        // group before any other is ignored too.
        if (index == position) {
            return
        }
        index = position
        currentGroupId = mViewModel.labelGroups[position]._id ?: "all"
        // Filtering happens in the view model from the group id, and then the highlight moves to
        // the tapped row.
        mViewModel.filterLabels(currentGroupId)
        mViewModel.setLabelGroupSelect(position)
    }

    //数据返回
    private fun result() {
        val data = adapter2?.data
        // An empty chosen list finishes without setting any result.
        if (data.isNullOrEmpty()) {
            finish()
        } else {
            // Names are collected in list order, so labels inserted at index 0 come first. Entries
            // whose name is null or empty, such as an unnamed style 0 entry, are dropped.
            val list: MutableList<String> = java.util.ArrayList()
            for (i in data) {
                if (!i.name.isNullOrEmpty()) {
                    list.add(i.name.toString())
                }
            }
            // The result reuses the launching intent, with "type" set to "label", and returns the
            // names under the same "label" key they came in on.
            intent.putExtra("type", "label")
            intent.putExtra("label", list as java.util.ArrayList<String>)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
