/*
 * A popup for choosing labels for an upload. It loads the user's label groups and labels from the
 * server, shows the groups in a horizontal list and the labels in a wrapping flexbox list, and
 * keeps the picked labels in selectData. The init block wires the views and listeners, then calls
 * getMyLabels, whose callback fills labelGroups and labelsData and calls filterLabels to choose
 * which labels the label adapter shows. Tapping a group filters again, tapping a label toggles it
 * in and out of selectData, and the add button adds a typed label locally and posts it to the
 * server.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.utils.HttpHeaderUtils
import com.evnero.geomfrog.model.bean.LabelGroupBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.bean.LabelsBean
import com.evnero.geomfrog.model.bean.type.LabelManagerType
import com.evnero.geomfrog.view.adapter.LabelGroupAdapter
import com.evnero.geomfrog.view.adapter.UserLabelStateAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import kotlin.properties.Delegates

import razerdp.basepopup.BasePopupWindow

import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

/**
 * The OK button only hands the clicked view to lisenter and does not dismiss the popup.
 */
class AddUploadFileLabelPopup(context: Context, data: List<String>, private val lisenter: OnItemClickListener) : BasePopupWindow(context) {

    /**
     * Names passed in by the caller; filterLabels treats them as already picked.
     */
    private var labels: List<String> = ArrayList()

    /**
     * Delegates.notNull throws IllegalStateException on any read before init assigns the view.
     */
    private var etPopupInput by Delegates.notNull<EditText>()
    private var tvPopupCancel by Delegates.notNull<TextView>()
    private var tvPopupOk by Delegates.notNull<TextView>()
    private var rvGroupList by Delegates.notNull<RecyclerView>()
    private var rvLabelList by Delegates.notNull<RecyclerView>()
    private var tvPopupAdd by Delegates.notNull<TextView>()

    /**
     * Labels currently picked; filled from the constructor names, label taps and newly added
     * labels.
     */
    var selectData: MutableList<LabelStateBean> = ArrayList()
    var currentGroupId: String = "all"
    /**
     * Rebuilt by getMyLabels so that index 0 is always "all" and index 1 is "other", followed by
     * the server's groups.
     */
    var labelGroups:MutableList<LabelGroupBean> = ArrayList()
    var labelsData:MutableList<LabelStateBean> = ArrayList()

    private var groupAdapter: LabelGroupAdapter? = null
    private var adapter: UserLabelStateAdapter? = null

    init {
        selectData.clear()
        labelGroups.clear()
        labelsData.clear()
        // Keeps the caller's list reference as given.
        labels = data
        setContentView(createPopupById(R.layout.popup_add_upload_file_label))
        etPopupInput = findViewById(R.id.etItemInput)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        tvPopupOk = findViewById(R.id.tvPopupOk)
        rvGroupList = findViewById(R.id.rvGroupList)
        rvLabelList = findViewById(R.id.rvLabelList)
        tvPopupAdd = findViewById(R.id.tvPopupAdd)
        tvPopupCancel.setOnClickListener {
            //取消点击
            dismiss()
        }
        tvPopupOk.setOnClickListener {
            //确认点击
            lisenter.setOnItemClick(it)
        }
        //组列表
        val glm = LinearLayoutManager(context)
        glm.orientation = LinearLayoutManager.HORIZONTAL
        rvGroupList.layoutManager = glm
        groupAdapter = LabelGroupAdapter()
        rvGroupList.adapter = groupAdapter
        //标签列表
        val flm = FlexboxLayoutManager(context)
        flm.flexDirection = FlexDirection.ROW
        flm.flexWrap = FlexWrap.WRAP
        flm.alignItems = AlignItems.STRETCH
        flm.justifyContent = JustifyContent.FLEX_START
        rvLabelList.layoutManager = flm
        adapter = UserLabelStateAdapter()
        rvLabelList.adapter = adapter
        //输入框
        etPopupInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The add button is visible only while the input holds text, so clearing the field in
            // addLabel hides it as well.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(etPopupInput.text.toString())) {
                    tvPopupAdd.visibility = View.GONE
                } else {
                    tvPopupAdd.visibility = View.VISIBLE
                }
            }
        })
        tvPopupAdd.setOnClickListener {
            val content = etPopupInput.text.toString()
            if (!TextUtils.isEmpty(content)) {
                addLabel(content)
            }
        }
        groupAdapter?.apply {
            // The position indexes straight into labelGroups, because the group adapter is always
            // given that same list through setList.
            setOnItemClickListener { adapter, view, position ->
                if (labelGroups.isNotEmpty()) {
                    // A group with a null _id falls back to showing every label.
                    filterLabels(labelGroups[position]._id ?: "all")
                    labelGroups.forEach { it.select = false }
                    labelGroups[position].select = true
                    groupAdapter?.setList(labelGroups)
                }
            }
        }
        adapter?.apply {
            setOnItemClickListener { adapter, view, position ->
                itemClickListener(position)
            }
        }
        // The first load uses "all", so every label is listed at first.
        getMyLabels(currentGroupId)
        setKeyboardAdaptive(true)
        setAutoShowKeyboard(etPopupInput, false)
        setBackgroundColor(context.resources.getColor(R.color.main_pop_transparent))
    }

    /**
     * The id is used only for local filtering after the reply; the request itself always sends an
     * empty groupId and value. The two fixed groups are added before the call, so they show even
     * when it fails.
     */
    fun getMyLabels(id: String) {
        labelGroups.clear()
        labelGroups.add(LabelGroupBean("all", "全部"))
        labelGroups.add(LabelGroupBean("other", "未分类"))

        val confirmData = LinkedHashMap<String, Any>()
        confirmData["groupId"] = ""
        confirmData["type"] = LabelManagerType.get
        confirmData["uid"] = GlobalData.uid
        confirmData["value"] = ""
        // Headers are built from the same ordered map that is sent as the form body, so both see
        // the same keys in the same order.
        val headersValue = HttpHeaderUtils.getHeaders("https://apigw.app.example/release/api/user/labels", confirmData)
        RxHttp.postForm("https://apigw.app.example/release/api/user/labels")
            .addAllHeader(headersValue)
            .addAll(confirmData)
            .asParser(object : SimpleParser<ApiResponse<LabelsBean>>() {})
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ labelsBean ->
                val groupsValue = labelsBean.data!!.groups
                if (groupsValue != null) {
                    labelGroups.addAll(groupsValue)
                }
                // first() is always the "all" entry added above, so it starts highlighted.
                labelGroups.first().select = true
                groupAdapter?.setList(labelGroups)
                val labelsValue = labelsBean.data!!.labels
                if (labelsValue != null) {
                    // When the reply has no labels, labelsData keeps its previous contents.
                    labelsData = labelsValue
                }
                filterLabels(id)
            }, { throwable ->
                labelGroups.first().select = true
                groupAdapter?.setList(labelGroups)
                ToastUtils.showShort("加载失败")
            })
    }

    /**
     * Each constructor name becomes a picked LabelStateBean, which is added to selectData only if
     * no entry there has the same name, so repeated calls do not add duplicates. These beans go
     * into selectData only, not into the list shown. The shown list is chosen by id. For example,
     * with labels whose groups are ["g1"], [] and null, "other" shows the last two and "g1" shows
     * the first.
     */
    fun filterLabels(id: String) {
        val mList = ArrayList<LabelStateBean>()
        if (labels.size > 0) {
            try {
                labels.forEach {
                    val label = LabelStateBean()
                    label.name = it
                    label.style = 1
                    label.state = 0
                    label.select = true
                    if (selectData.none { s -> s.name == it }) {
                        selectData.add(label)
                    }
                    mList.add(label)
                }
                labelsData.forEach { label ->
                    if (mList.contains(label)) {
                        label.select = true
                    }
                }
            } catch (e: Exception) {

            }
        }
        // "all" passes labelsData itself, while the other cases pass a new filtered list.
        if ("all" == id) {
            adapter?.setList(labelsData)
        } else {
            val tpm = ArrayList<LabelStateBean>()
            if ("other" == id) {
                labelsData.forEach {
                    // A label with no group, whether null or empty, counts as uncategorised.
                    if (it.group == null || it.group!!.size == 0) {
                        tpm.add(it)
                    }
                }
            } else {
                labelsData.forEach {
                    if (it.group != null && it.group!!.size != 0 && it.group!!.contains(id)) {
                        tpm.add(it)
                    }
                }
            }
            adapter?.setList(tpm)
        }
    }

    /**
     * Toggles the tapped label's select flag and adds it to or removes it from selectData, with
     * removal based on equality. A null item from the adapter changes nothing in selectData.
     */
    private fun itemClickListener(position: Int) {
        val label = adapter?.getItem(position)
        if (label?.select == true) {
            label.select = false
            if (selectData.contains(label)){
                selectData.remove(label)
            }

        } else {
            label?.select = true
            label?.let { selectData.add(it) }
        }
        // The whole list is redrawn so the item shows its new select state.
        adapter?.notifyDataSetChanged()
    }

    /**
     * The new label is picked and placed first in labelsData, selectData and the shown list, all
     * before the server request is sent.
     */
    private fun addLabel(content: String) {
        val label = LabelStateBean()
        label.name = content
        label.style = 1
        label.state = 0
        label.select = true
        labelsData.add(0, label)
        selectData.add(0, label)
        adapter?.addData(0, label)
        etPopupInput.setText("")
        tvPopupAdd.visibility = View.GONE
        KeyboardUtils.hideSoftInput(etPopupInput)
        // The local insert does not depend on the outcome of this request.
        addMyLabel(content)
    }

    /**
     * Uses the same request shape as getMyLabels, but with the add type and the typed text as
     * value.
     */
    private fun addMyLabel(content: String) {
        val confirmData = LinkedHashMap<String, Any>()
        confirmData["groupId"] = ""
        confirmData["type"] = LabelManagerType.add
        confirmData["uid"] = GlobalData.uid
        confirmData["value"] = content
        val headersValue = HttpHeaderUtils.getHeaders("https://apigw.app.example/release/api/user/labels", confirmData)
        RxHttp.postForm("https://apigw.app.example/release/api/user/labels")
            .addAllHeader(headersValue)
            .addAll(confirmData)
            .asParser(object : SimpleParser<ApiResponse<LabelsBean>>() {})
            .subscribe({ labelsBean ->
            }, { throwable ->
            })
    }
}
