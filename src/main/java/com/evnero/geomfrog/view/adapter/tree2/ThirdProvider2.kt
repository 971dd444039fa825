/*
 * Binds one ThirdNode row in the same way SecondProvider2 binds its parent level. While binding,
 * it passes three flags to each FourthNode child: isBottom for the last child, parentBottom when
 * this node is the last of its siblings, and secondBottom when this node's own parent was the
 * last. Those flags then decide which connector lines the row shows. Expanding and collapsing work
 * as they do one level up.
 */
package com.evnero.geomfrog.view.adapter.tree2

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.ThirdNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description declaration
 */
class ThirdProvider2 : BaseNodeProvider {
    override val itemViewType: Int
    override val layoutId: Int
    private val style: Int
    private var type = 0

    /**
     * Both constructors set itemViewType to 3 to match getItemType for ThirdNode; this one uses
     * style 0.
     */
    internal constructor(type: Int) : super() {
        itemViewType = 3
        layoutId = R.layout.item_rv_folder_node_three2
        style = 0
        this.type = type
    }

    internal constructor(type: Int, style: Int) : super() {
        itemViewType = 3
        layoutId = R.layout.item_rv_folder_node_three2
        this.type = type
        this.style = style
    }


    /**
     * Every child must be a FourthNode, or the cast in the loop throws.
     */
    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        val entity = data as ThirdNode
        val node = entity
        val childNode = entity.childNode
        if (childNode != null) {
            val size = childNode.size
            if (size > 0) {
                var i = 0
                val childNodeIterator: Iterator<*> = childNode.iterator()
                while (childNodeIterator.hasNext()) {
                    val item = childNodeIterator.next()
                    val fourth = item as FourthNode
                    if (node.isBottom) {
                        fourth.parentBottom = true
                    }
                    // This copies the grandparent's "last" state down a level. For example, if the
                    // last SecondNode marked this node parentBottom, each of its FourthNode
                    // children gets secondBottom. That only works if the SecondNode row was bound
                    // first.
                    if (node.parentBottom) {
                        fourth.secondBottom = true
                    }
                    // Only the final child is marked, for example index 1 when there are two
                    // children.
                    if (i == size - 1) {
                        fourth.isBottom = true
                    }
                    i++
                }
            }
        }
        val folder = data.folder
        // No fallback text is used here, unlike SecondProvider2, so a missing folder or name goes
        // to setText as null.
        helper.setText(R.id.item_title_tv, data.folder?.name)

        //底部标识
        if (data.isBottom) {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
        }

        //底部标识 文件板最后一个文件夹往下掉一层
        if (node.parentBottom) {
            // When the parent is the last of its siblings, no parent line continues below this
            // row.
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeParentLine).visibility = View.VISIBLE
        }
        // The arrow icon is reset from isExpanded on every bind, because recycled views may keep
        // the icon from another row.
        if (node.isExpanded) {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
        } else {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
        }
        // A null or empty child list hides the arrow and shows a plain connector line instead.
        if (node.childNode != null) {
            if (node.childNode?.size != 0) {
                helper.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.VISIBLE
                helper.getView<View>(R.id.vNodeArrowLine).visibility = View.GONE
            } else {
                helper.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.GONE
                helper.getView<View>(R.id.vNodeArrowLine).visibility = View.VISIBLE
            }
        } else {
            helper.getView<LinearLayout>(R.id.llNodeArrow).visibility = View.GONE
            helper.getView<View>(R.id.vNodeArrowLine).visibility = View.VISIBLE
        }
        // The adapter position is read when the tap happens, so the call still reaches the right
        // row after rows above it are added or removed.
        helper.getView<RelativeLayout>(R.id.rlNodeArrow).setOnClickListener(View.OnClickListener {
            if (node.isExpanded) {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
                getAdapter()?.collapse(helper.adapterPosition)
                helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
            } else {
                helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
                getAdapter()?.expand(helper.adapterPosition)
                helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
            }
        })
    }
}
