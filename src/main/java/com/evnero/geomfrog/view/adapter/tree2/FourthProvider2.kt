/*
 * Renders a fourth-level folder row and, while binding, pushes its own bottom flags down onto its
 * FifthNode children. Those flags tell each child which ancestor connector lines to hide. This
 * row's connector lines follow its secondBottom, parentBottom and isBottom flags. The arrow box
 * appears only when children exist, and tapping it collapses or expands the row through the
 * adapter.
 */
package com.evnero.geomfrog.view.adapter.tree2

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.FifthNode
import com.evnero.geomfrog.model.bean.FourthNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** 第四级文件夹节点展示类 .
 * */
class FourthProvider2 :BaseNodeProvider{

    override val itemViewType: Int
        get() = 4

    override val layoutId: Int
        get() = R.layout.item_rv_folder_node_four2

    private var type = 0

    private var style = 0

    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, style: Int) {
        this.type = type
        this.style = style
    }

    /**
     * Flags on children are only ever set to true here, never cleared, so children draw correct
     * lines only after this row has been bound.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val entity = item as FourthNode
        val list = entity.childNode
        // The flags shift down one level: this row's isBottom becomes a child's parentBottom, its
        // parentBottom becomes thirdBottom, and secondBottom carries over. Example: a last-sibling
        // row with 3 children gives all three parentBottom = true and only the third isBottom =
        // true.
        if (list != null && list.size > 0) {//有子元素
            val sum = list.size
            for (i in list.indices) {
                val node = list[i] as FifthNode
                if (entity.isBottom)
                    node.parentBottom = true
                if (entity.parentBottom)
                    node.thirdBottom = true
                if (entity.secondBottom)
                    node.secondBottom = true

                if (i == sum - 1) {
                    node.isBottom = true

                }

            }
        }



        val ChildNode2 = entity.folder

        var name: String? = ""

        name = ChildNode2?.name
        helper.setText(R.id.item_title_tv, name)


        if (entity.secondBottom) {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.VISIBLE
        }

        if (entity.parentBottom) {
            helper.getView<View>(R.id.vNodeSecondParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeSecondParentLine).visibility = View.VISIBLE
        }

        if (entity.isBottom) {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
        }

        //展开收起状态
        if (entity.isExpanded) {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE

        } else {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE

        }
        // A row without children shows a plain connector line in place of the arrow.
        if (entity.childNode == null || entity.childNode!!.size == 0) {
            helper.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.GONE
            helper.getView<View>(R.id.vNodeArrowLine).visibility = View.VISIBLE

        } else {
            helper.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.VISIBLE
            helper.getView<View>(R.id.vNodeArrowLine).visibility = View.GONE
        }
        // isExpanded is read at tap time, and the arrow image changes at once, before the adapter
        // finishes collapsing or expanding.
        helper.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener {
            if (entity.isExpanded) {
                val position = helper.adapterPosition
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
                getAdapter()?.collapse(position)
                helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
            } else {
                val position = helper.adapterPosition
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                getAdapter()?.expand(position)
                helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
            }
        }
    }

}
