/*
 * Shows the user's labels grouped by category and lets the user add or delete categories and
 * labels. initView sets up a horizontal category list and a wrapping flexbox label list, and wires
 * their click handlers. createObserver subscribes to the view model's category, label and refresh
 * streams, then requests labels for the current group. Selecting a category stores its position in
 * index and its id in currentGroupId. The add and delete dialogs later read both fields to choose
 * a view model call, and updated lists come back through setGroup and setData.
 */
package com.evnero.geomfrog.view.ui.user.label

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityLabelBinding
import com.evnero.geomfrog.model.bean.LabelGroupBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.bean.type.LabelGroupManagerType
import com.evnero.geomfrog.model.bean.type.LabelManagerType
import com.evnero.geomfrog.model.bean.type.LabelType
import com.evnero.geomfrog.view.adapter.LabelGroupAdapter
import com.evnero.geomfrog.view.adapter.UserLabelAdapter
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.InputPopup
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class LabelActivity : BaseActivity<ActivityLabelBinding>() {

    private val userViewModel: UserViewModel by viewModels()
    private var groupAdapter: LabelGroupAdapter? = null
    private var adapter: UserLabelAdapter? = null
    private var inputPopup: InputPopup? = null
    private var attentionPopup: AttentionPopup? = null
    /**
     * Position of the selected category. setGroup scrolls to it and setData re-applies the
     * selection to it; adding or deleting a category resets it to 0.
     */
    var index = 0
    /**
     * Id of the selected category, with "all" for a category without an id. The add and delete
     * paths treat "all" and "other" differently from real category ids.
     */
    var currentGroupId = "all"

    override fun initView(savedInstanceState: Bundle?) {
        binding.llUserLabelBack.clickNoRepeat {
            finish()
        }
        binding.llUserLabelAddCate.clickNoRepeat {
            showAddGroupDialog(LabelType.group)
        }
        binding.tvLabelAdd.clickNoRepeat {
            showAddGroupDialog(LabelType.label)
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvGroupList.layoutManager = layoutManager
        groupAdapter = LabelGroupAdapter()
        binding.rvGroupList.adapter = groupAdapter

        val flexLayoutManager = FlexboxLayoutManager(this)
        flexLayoutManager.flexDirection = FlexDirection.ROW
        flexLayoutManager.flexWrap = FlexWrap.WRAP
        flexLayoutManager.alignItems = AlignItems.STRETCH
        flexLayoutManager.justifyContent = JustifyContent.FLEX_START
        binding.rvLabelList.layoutManager = flexLayoutManager
        adapter = UserLabelAdapter()
        binding.rvLabelList.adapter = adapter

        groupAdapter?.setOnItemClickListener { adapter, view, position ->
            groupItemClick(position)
        }
        groupAdapter?.setOnItemLongClickListener { _, _, position ->
            if (position >= 2) {
                showDeleteLabelDialog(LabelType.group, position)
            }
            true
        }
        adapter?.setOnItemLongClickListener { _, _, position ->
            showDeleteLabelDialog(LabelType.label, position)
            true
        }

    }

    override fun createObserver() {
        super.createObserver()
        userViewModel.labelGroupLiveData.observe(this) {
            setGroup(it)
        }
        userViewModel.labelLiveData.observe(this) {
            setData(it)
        }
        userViewModel.refreshLabelState.observe(this) {
            refresh(it)
        }
        // currentGroupId is still "all" here, so the first request covers every label.
        userViewModel.getMyLabels(currentGroupId)
    }

    private fun refresh(type: Boolean) {
        // A false value from refreshLabelState is ignored; only true triggers a new fetch.
        if (type) {
            userViewModel.getMyLabels(currentGroupId)
        }
    }

    private fun setGroup(list: List<LabelGroupBean>) {
        groupAdapter?.setList(list)
        // This skips the scroll when the new list is shorter than the stored position, for example
        // index 5 with 3 categories.
        if (index < list.size) {
            binding.rvGroupList.smoothScrollToPosition(index)
        }
    }

    private fun setData(list: List<LabelStateBean>?) {
        // A null or empty result still resets the adapter, so labels from the previously selected
        // category are cleared.
        if (list == null || list.size == 0) {
            adapter?.setList(ArrayList())
        } else {
            adapter?.setList(list)
        }
        // The selection is re-applied after every label update, so the highlight follows index
        // even after the adapters reload.
        userViewModel.setLabelGroupSelect(index)
    }

    /**
     * 组列表点击
     */
    private fun groupItemClick(position: Int) {
        index = position
        val group = userViewModel.labelGroups
        // A category with a null _id becomes "all". The position comes from the adapter click, so
        // labelGroups must match the shown list.
        currentGroupId = if (group[position]._id == null) "all" else group[position]._id!!
        // This filters through the view model without a new fetch, then marks the clicked position
        // as selected.
        userViewModel.filterLabels(currentGroupId)
        userViewModel.setLabelGroupSelect(position)
    }

    /**
     * 添加分类或标签弹窗
     */
    private fun showAddGroupDialog(type: String) {
        // Any popup that is still open is dismissed first, so inputPopup only ever refers to the
        // current dialog.
        if (inputPopup?.isShowing==true){
            inputPopup?.dismiss()
            inputPopup = null
        }
        // This is the input length given to InputPopup: 10 for a category and 20 for a label. Any
        // other type keeps 10 and gets an empty title.
        var length = 10
        val title = when (type) {
            LabelType.group -> {
                length = 10
                "输入标签分类名称"
            }
            LabelType.label -> {
                length = 20
                "输入标签名称"
            }
            else -> ""
        }
        inputPopup = InputPopup(this, length, title, "", object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                if (v.id == R.id.tvPopupRight) {
                    val content = inputPopup?.getInputContent()
                    // isEmpty is true for null or "", so text made only of spaces is accepted.
                    if (TextUtils.isEmpty(content)) {
                        showToast("内容不能为空！")
                    } else {
                        when (type) {
                            LabelType.group -> {
                                userViewModel.labelGroupManager(LabelGroupManagerType.add, content.toString())
                                // After adding a category the selection falls back to position 0.
                                index = 0
                            }
                            LabelType.label -> {
                                // A brand-new label created under "all" or "other" is sent with an
                                // empty category id.
                                val groupId = if (currentGroupId == "all" || currentGroupId == "other") "" else currentGroupId
                                //1 输入的文字是否在标签里，如果有则找到label，并根据分类id进行操作
                                var labelStateBean = LabelStateBean()
                                var callBack = false
                                // Searches the loaded labels for an exact, case-sensitive name
                                // match and stops at the first one found.
                                for (labelState in userViewModel.labelsData) {
                                    if (labelState.name.equals(content)) {
                                        labelStateBean = labelState
                                        callBack = true
                                        break
                                    }
                                }
                                // An existing label is linked to the current category by its id.
                                // Otherwise a new label is created through setMyLabels.
                                if (callBack) {
                                    userViewModel.labelGroup(currentGroupId, labelStateBean._id.toString(), LabelManagerType.add)
                                } else {
                                    userViewModel.setMyLabels(groupId, LabelManagerType.add, content.toString())
                                }
                            }
                        }
                        // The popup closes only after a non-empty submit; an empty entry shows a
                        // toast and leaves it open.
                        inputPopup?.dismiss()
                    }
                }
            }
        })
        inputPopup?.run {
            setOutSideDismiss(true)
            popupGravity = Gravity.CENTER
            showPopupWindow()
        }
    }

    /**
     * 删除弹窗
     */
    private fun showDeleteLabelDialog(type: String, position: Int) {
        if (attentionPopup?.isShowing==true) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        val title = when (type) {
            LabelType.label -> "确定要删除选择的标签吗？"
            LabelType.group -> "确定要删除选择的分类吗？"
            else -> ""
        }
        attentionPopup = AttentionPopup(this, title, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                // Any button closes the dialog, but only the right button deletes.
                attentionPopup?.dismiss()
                if (v.id == R.id.tvPopupRight) {
                    // The position recorded at long-press time is the one deleted on confirm.
                    deleteLabel(type, position)
                }
            }
        })
        attentionPopup?.run {
            setOutSideDismiss(true)
            popupGravity = Gravity.CENTER
            showPopupWindow()
        }
    }

    /**
     * 删除分类或者标签
     */
    private fun deleteLabel(type: String, position: Int) {
        when (type) {
            LabelType.label -> {
                // The category id is read again from the adapter at index and overwrites
                // currentGroupId. A missing item or a null id gives "".
                currentGroupId = groupAdapter?.getItem(index)?._id ?: ""
                val item = adapter?.getItem(position)
                // For "all" and "other" the label is deleted through setMyLabels with an empty
                // category id. For any other id it is only removed from that category through
                // labelGroup.
                when (currentGroupId) {
                    "all" -> {
                        val labelId = item?._id
                        userViewModel.setMyLabels("", LabelManagerType.delete, labelId.toString())
                    }
                    "other" -> {
                        val labelId = item?._id
                        userViewModel.setMyLabels("", LabelManagerType.delete, labelId.toString())
                    }
                    else -> {
                        val labelId = item?._id
                        userViewModel.labelGroup(currentGroupId, labelId.toString(), LabelManagerType.delete)
                    }
                }

            }
            LabelType.group -> {
                // The group deleted is the one long-pressed.
                currentGroupId = groupAdapter?.getItem(position)?._id ?: ""
                userViewModel.labelGroupManager(LabelGroupManagerType.delete, currentGroupId)
                // After a category is deleted, position 0 is selected again. groupItemClick reads
                // labelGroups[0], so the list must not be empty at that point.
                index = 0
                groupItemClick(index)
            }
        }
    }
}
