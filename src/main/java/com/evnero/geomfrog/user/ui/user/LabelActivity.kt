/*
 * Shows label groups as expandable rows in a wrapping flexbox grid. The presenter is asked for
 * labels and answers through setLabels, which turns each group into a LabelNodeBean holding one
 * LabelSecondNodeBean child per value. The adapter then renders that tree, and tapping a group's
 * moreRl shows or hides its children.
 */
package com.evnero.geomfrog.user.ui.user

import android.os.Bundle
import android.util.Log

import com.evnero.geomfrog.base.adapter.LabelNodeAdapter
import com.evnero.geomfrog.base.bean.LabelNodeBean
import com.evnero.geomfrog.base.bean.LabelSecondNodeBean
import com.evnero.geomfrog.base.bean.LabelsBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.ILabelContract
import com.evnero.geomfrog.user.presenter.LabelPresenter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.android.synthetic.main.activity_label2.*

class LabelActivity : BaseActivity(), ILabelContract.View {

    private var presenter: LabelPresenter? = null
    private var adapter: LabelNodeAdapter? = null
    // Holds every group node built by setLabels and is never cleared, so a second call appends to
    // the first call's nodes before the whole list goes to the adapter.
    private var list: MutableList<BaseNode> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_label2)
        initView()
        initData()
    }

    private fun initView() {
        backRl.setOnClickListener {
            finish()
        }

        val flexboxLayoutManager = FlexboxLayoutManager(this@LabelActivity)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW//主轴为水平方向，左对齐
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP//按正常方向换行
        flexboxLayoutManager.alignItems = AlignItems.STRETCH//纵轴方向拉伸填满
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START//主轴方向从起点对齐
        recyclerView.layoutManager = flexboxLayoutManager
        adapter = LabelNodeAdapter(this@LabelActivity)
        recyclerView.adapter = adapter
        adapter?.addChildClickViewIds(R.id.moreRl)

        adapter?.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            when (view.id) {
                R.id.moreRl -> {
                    // The cast assumes moreRl only appears on group rows; i is the clicked row's
                    // adapter position, and collapse or expand flips the node's current state.
                    if ((baseQuickAdapter.data[i] as LabelNodeBean).isExpanded) {
                        adapter?.collapse(i)
                    } else {
                        adapter?.expand(i)
                    }
                }
            }
        }
    }

    private fun initData() {
        presenter = LabelPresenter()
        presenter?.attachView(this)
        presenter?.start()
        // Called after start; the labels come back through setLabels.
        presenter?.getLabels()
    }

    override fun setLabels(data: MutableList<LabelsBean.DataBean>?) {
        // A null response leaves the grid as it was.
        if (data == null) return
        Log.i("---0----", "${data.size}")
        for (item in data) {
            val value = item.value
            val temp: MutableList<BaseNode> = mutableListOf()
            // A group whose value is null still gets a node, with an empty child list.
            if (value != null) {
                for (item2 in value) {
                    temp.add(LabelSecondNodeBean(item2))
                }
            }
            val node = LabelNodeBean(item.id, item.title, temp)
            list.add(node)
        }
        Log.i("---1----", "${list.size}")
        adapter?.setList(list)
    }


}
