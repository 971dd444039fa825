/*
 * Lists the user's own labels as wrapping tags that can be added or deleted. Labels come from the
 * presenter through setLabels and are shown by MyLabelAdapter2. A long press opens a confirmation
 * AttentionDialog; its right button sends a delete request and removes the tag. The add button
 * opens an EditDialog whose confirm button puts the new tag at the front and sends an add request.
 * In both cases the on-screen list changes at once, without waiting on the presenter.
 */
package com.evnero.geomfrog.user.ui.user

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.adapter.MyLabelAdapter2
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.common.widget.dialog.EditDialog
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IMylabelContract
import com.evnero.geomfrog.user.presenter.MyLabelPresenter
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.android.synthetic.main.activity_my_label.*

@Route(path = "/user/MyLabelActivity")
class MyLabelActivity : BaseActivity(), IMylabelContract.View {
    private var labelAdapter: MyLabelAdapter2? = null
    private var presenter: MyLabelPresenter? = null
    private var attentionDialog: AttentionDialog? = null
    private var editDialog: EditDialog? = null
    // Starts as the empty list given to the adapter and is replaced by each setLabels call; delete
    // looks up names here by adapter position.
    private var data: MutableList<SignBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_label)
        initView()
        initData()
    }

    private fun initView() {
        val flexboxLayoutManager = FlexboxLayoutManager(this@MyLabelActivity)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW//主轴为水平方向，左对齐
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP//按正常方向换行
        flexboxLayoutManager.alignItems = AlignItems.STRETCH//纵轴方向拉伸填满
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START//主轴方向从起点对齐
        recyclerView.layoutManager = flexboxLayoutManager
        labelAdapter = MyLabelAdapter2(this@MyLabelActivity, 0, data)
        recyclerView.adapter = labelAdapter
        labelAdapter?.setOnItemLongClickListener { adapter, view, position ->
            showDeleteDialog(position)
            // Returning false does not mark the long press as consumed.
            false
        }

        backRl.setOnClickListener {
            finish()
        }

        addRl.setOnClickListener {
            showEditDialog()
        }

    }

    private fun initData() {
        presenter = MyLabelPresenter()
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getLabels()
    }

    override fun setLabels(list: MutableList<SignBean>) {
        data = list
        labelAdapter?.setNewInstance(list)
    }

    fun showDeleteDialog(position: Int) {
        // Any earlier confirmation dialog is dismissed first, so only the latest one is kept.
        if (attentionDialog != null) {
            attentionDialog?.dismiss()
            attentionDialog = null
        }
        // Without a context from BaseActivity no dialog is built and the long press does nothing.
        val mContext = mContext
        if (mContext != null) {
            val str = arrayOf("确定要删除该标签吗？", "取消", "确定")
            attentionDialog = AttentionDialog(mContext, str, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    when (v.id) {
                        R.id.pop_select_right -> {
                            // position was captured when the dialog was made, so it indexes data
                            // as it stood at the long press.
                            val labelName = data[position].name
                            if (labelName != null) {
                                presenter?.setLabel("delete", labelName)
                            }
                            // The tag is removed on screen even when its name is null and no
                            // delete request was sent.
                            labelAdapter?.removeAt(position)
                        }
                        else -> {}
                    }
                }
            })
        }
    }

    /**
     * 编辑对话框
     */
    private fun showEditDialog() {
        // The old dialog is only dropped, not dismissed, before a new one replaces it.
        if (editDialog != null) {
            editDialog = null
        }
        editDialog = EditDialog(
            this@MyLabelActivity,
            hint = "请输入标签名称",
            content = "",
            maxLen = 30,
            texts = arrayListOf("取消", "确定"),
            listener = object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    when (v.id) {
                        R.id.pop_select_left -> {
                            KeyboardUtils.hideSoftInput(this@MyLabelActivity)
                        }
                        R.id.pop_select_right -> {
                            val text = editDialog?.getEditContent().toString()
                            if (TextUtils.isEmpty(text)) {
                                showToast("名称不能为空！")
                                // An empty name stops here with a toast, and the keyboard is left
                                // open.
                                return
                            }
                            KeyboardUtils.hideSoftInput(this@MyLabelActivity)
                            // The new tag goes to index 0 before the add request is sent, so it
                            // shows first whatever the presenter's result.
                            labelAdapter?.addData(0, SignBean(text, 1))
                            presenter?.setLabel("add", text)
                        }
                    }
                }
            }
        )
    }
}
