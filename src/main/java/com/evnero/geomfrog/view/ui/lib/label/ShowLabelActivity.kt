/*
 * Lets the user view and edit the labels attached to a card (type 0) or a folder (type 1), with
 * the target chosen by intent extras. It shows three lists: horizontal group tabs, a wrapping
 * library of the user's labels filtered by the chosen group, and a wrapping list of the labels
 * currently attached. Typing a new label, tapping one in the library or deleting one from the
 * attached list each updates adapter2 locally, calls lookLabel, and sends setCard or setFolder
 * with "addLabel" or "delLabel". onResume reloads data through getMyLabels, and the LiveData
 * observers push the results into the adapters.
 */
package com.evnero.geomfrog.view.ui.lib.label

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivityShowLabelBinding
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

class ShowLabelActivity: BaseActivity<ActivityShowLabelBinding>() {

    private val mViewModel: ShowLabelViewModel by viewModels()

    private var type = 0 // 0 文件 1 文件夹
    private var folderId = 0
    private var cardId = 0
    private var adapter: UserLabelStateAdapter? = null
    private var adapter2: LabelManagerAdapter? = null
    private var groupAdapter: LabelGroupAdapter? = null
    /**
     * Position of the selected group tab. groupItemClick compares against it to skip repeat taps,
     * and setGroup and setData use it to restore scroll and highlight.
     */
    private var index = 0
    var position = 0
    /**
     * Group filter passed to getMyLabels, filterLabels and lookLabel; "all" is also the fallback
     * when a group has a null _id.
     */
    var currentGroupId: String = "all"

    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras default to 0. A type other than 0 or 1 leaves the title unchanged and
        // sends no setCard or setFolder call.
        type = intent.getIntExtra("type", 0)
        folderId = intent.getIntExtra("folderId", 0)
        cardId = intent.getIntExtra("cardId", 0)
        if (type == 0) binding.tvShowLabelTitle.text = "文件标签"
        else if (type == 1) binding.tvShowLabelTitle.text = "文件夹标签"
        binding.llShowLabelBack.clickNoRepeat {
            finish()
        }
        binding.llAddLabelLib.clickNoRepeat {
            goLabelActivity()
        }
        //分组列表
        binding.rvGroupList.layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        groupAdapter = LabelGroupAdapter()
        binding.rvGroupList.adapter = groupAdapter

        //标签库
        binding.rvLabelList.layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.STRETCH
            justifyContent = JustifyContent.FLEX_START
        }
        adapter = UserLabelStateAdapter()
        binding.rvLabelList.adapter = adapter
        //卡片标签栏
        binding.rvAddLabelList.layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.STRETCH
            justifyContent = JustifyContent.FLEX_START
        }
        adapter2 = LabelManagerAdapter(object : LabelManagerAdapter.OnMarkListener {
            //外部自定义逻辑
            override fun addMark(content: String) {
                if (content != null && content.isNotEmpty()) {
                    val newMark = LabelStateBean().apply {
                        name = content
                        style = 1
                        state = 0
                    }
                    // Duplicate detection depends on how LabelStateBean defines equality; a
                    // duplicate is rejected before anything is inserted or sent.
                    val isHave = adapter2?.data?.let { it.contains(newMark) } ?: false
                    if (isHave) {
                        showToast("该标签已存在！")
                        return
                    }
                    // Inserted at index 0, so the newest label shows first.
                    adapter2?.addData(0, newMark)
                    mViewModel.lookLabel(newMark, true, currentGroupId)

                    if (type == 0) mViewModel.setCard(cardId, "addLabel", "${newMark.name}")
                    else if (type == 1) mViewModel.setFolder(folderId, "addLabel", "${newMark.name}")
                } else {
                    showToast("标签内容不能为空！")
                }
            }

            override fun removeMark(position: Int) {
                // getItem may give null for a bad position, so nothing is reported or sent in that
                // case.
                val m = adapter2?.getItem(position)
                if (m != null) {
                    mViewModel.lookLabel(m, false, currentGroupId)
                    if (type == 0) mViewModel.setCard(cardId, "delLabel", "${m.name}")
                    else if (type == 1) mViewModel.setFolder(folderId, "delLabel", "${m.name}")
                }
            }
        })
        binding.rvAddLabelList.adapter = adapter2

        groupAdapter?.setOnItemClickListener { _, _, position ->
            groupItemClick(position)
        }
        //选择账号的标签
        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.getItem(position)?.let { m ->
                if (m.select) {
                    // Deselecting removes the same object from the attached list and sends
                    // delLabel for it.
                    m.select = false
                    adapter2?.remove(m)
                    mViewModel.lookLabel(m, false, currentGroupId)

                    if (type == 0) mViewModel.setCard(cardId, "delLabel", "${m.name}")
                    else if (type == 1) mViewModel.setFolder(folderId, "delLabel", "${m.name}")
                }else {
                    // Selecting forces style 1 to match labels typed in addMark. The add request
                    // is sent only if the label is not already attached, but lookLabel runs either
                    // way.
                    m.select = true
                    m.style = 1
                    val isHave = adapter2?.data?.let { it.contains(m) } ?: false
                    if (!isHave) {
                        adapter2?.addData(0, m)
                        if (type == 0) mViewModel.setCard(cardId, "addLabel", "${m.name}")
                        else if (type == 1) mViewModel.setFolder(folderId, "addLabel", "${m.name}")
                    }

                    mViewModel.lookLabel(m, true, currentGroupId)
                }


            }
        }
        // Registers the delete button so the child-click listener below fires for it.
        adapter2?.addChildClickViewIds(R.id.llItemContentDelete);
        adapter2?.setOnItemChildClickListener { adapter, _, position ->
            val m = adapter2?.getItem(position)
            m?.let {
                mViewModel.lookLabel(it, false, currentGroupId)
            }
            adapter2?.removeAt(position)

            if (type == 0) mViewModel.setCard(cardId, "delLabel", "${m?.name}")
            else if (type == 1) mViewModel.setFolder(folderId, "delLabel", "${m?.name}")
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Each observer forwards its list to the matching setter; labelLiveData also re-applies
        // the tab highlight through setData.
        mViewModel.labelGroupLiveData.observe(this) { list ->
            setGroup(list)
        }
        mViewModel.labelLiveData.observe(this) { list ->
            setData(list)
        }
        mViewModel.cardLabelsLiveData.observe(this) { list ->
            setCardData(list)
        }
        mViewModel.folderLabelsLiveData.observe(this) { list ->
            setFolderLabels(list)
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including after LabelActivity, so all lists
        // reload for the current group and target.
        mViewModel.getMyLabels(currentGroupId, type, cardId, folderId)
    }

    private fun setFolderLabels(list: List<LabelStateBean>) {
        adapter2?.setList(list)
    }

    private fun setGroup(list: List<LabelGroupBean>) {
        groupAdapter?.setList(list)
        // Guards the scroll when the new group list is shorter than the stored index, e.g. index 3
        // with only 2 groups skips scrolling.
        if (index < list.size) binding.rvGroupList.smoothScrollToPosition(index)
    }

    private fun setData(list: List<LabelStateBean>?) {
        // A null list and an empty list both become a fresh empty list, so the adapter never
        // receives null.
        if (list == null || list.size == 0) {
            adapter?.setList(ArrayList())
        }else {
            adapter?.setList(list)
        }
        // Re-applies the selected tab after each library refresh.
        mViewModel.setLabelGroupSelect(index)
    }

    private fun setCardData(list: List<LabelStateBean>?) {
        if (list == null || list.size == 0) {
            // Same null and empty handling as setData, applied to the attached labels.
            adapter2?.setList(ArrayList())
        }else {
            adapter2?.setList(list)
        }
    }

    private fun refresh(flag: Int) {
    }

    private fun goLabelActivity() {
        startActivity(Intent(this, LabelActivity::class.java))
    }

    private fun groupItemClick(position: Int) {
        // Tapping the tab that is already selected does nothing.
        if (index == position) return
        index = position
        // Reads the group at the tapped position from the view model, e.g. tapping tab 2 while on
        // tab 0 sets index to 2 and filters by that group's _id.
        currentGroupId = mViewModel.labelGroups[position]._id ?: "all"
        mViewModel.filterLabels(currentGroupId)
        mViewModel.setLabelGroupSelect(position)
    }
}
