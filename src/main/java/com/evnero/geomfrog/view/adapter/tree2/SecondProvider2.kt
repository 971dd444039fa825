/*
 * Binds one SecondNode row. While it binds, it also pushes "last row" flags down to that node's
 * ThirdNode children, so their own rows can draw the tree's connector lines correctly. It then
 * sets the title and the bottom line, shows the arrow for the expanded or collapsed state, and
 * hides the arrow when there are no children. A tap on the arrow area calls the owning adapter's
 * expand or collapse for the row's current position.
 */
package com.evnero.geomfrog.view.adapter.tree2

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.SecondNode
import com.evnero.geomfrog.model.bean.ThirdNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description paper
 */
class SecondProvider2 : BaseNodeProvider {
    override val itemViewType: Int
    override val layoutId: Int
    private val style: Int
    private var type = 0
    private var mContext: Context? = null

    /**
     * Both constructors fix itemViewType at 2, which must match what LibTree2Adapter.getItemType
     * returns for SecondNode; this one takes the style from its caller and leaves mContext null.
     */
    internal constructor(type: Int, style: Int) : super() {
        itemViewType = 2
        layoutId = R.layout.item_rv_folder_node_two2
        this.type = type
        this.style = style
    }

    constructor(context: Context, type: Int) : super() {
        itemViewType = 2
        layoutId = R.layout.item_rv_folder_node_two2
        style = 0
        this.type = type
        mContext = context
    }


    /**
     * The cast assumes the adapter only sends SecondNode items here, and the loop below assumes
     * every child is a ThirdNode; any other child type throws ClassCastException.
     */
    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        val entity = data as SecondNode
        val node = entity
        val childNode = entity.childNode
        if (childNode != null) {
            val size = childNode.size
            if (size > 0) {
                var i = 0
                val childNodeIterator: Iterator<*> = childNode.iterator()
                while (childNodeIterator.hasNext()) {
                    val item = childNodeIterator.next()
                    val third = item as ThirdNode
                    // The children's flags are set while the parent binds, so a ThirdNode row
                    // relies on its parent row having been bound before it; the flags are only
                    // ever set to true here.
                    if (node.isBottom) {
                        third.parentBottom = true
                    }
                    // With three children, size is 3, so only the child seen at i == 2 is marked
                    // as the last one.
                    if (i == size - 1) {
                        third.isBottom = true
                    }
                    i++
                }
            }
        }
        helper.setText(R.id.item_title_tv, data.title)
        val folder = data.folder
        val name = folder?.name
        // A null or empty folder name, or a null folder, falls back to the fixed placeholder text.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.item_title_tv, name)
        } else {
            helper.setText(R.id.item_title_tv, "未命名文件板")
        }
        // The last sibling has no line running down to a following sibling.
        if (data.isBottom) {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.vNodeLineBottom).visibility = View.VISIBLE
        }

        //correct status start
        if (node.isExpanded) {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_select)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.VISIBLE
        } else {
            helper.setImageResource(R.id.ivNodeArrow, R.mipmap.ic_tree_arrow_normal)
            helper.getView<View>(R.id.ivNodeArrow2).visibility = View.GONE
        }
        //correct status end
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
        // helper.adapterPosition is read when the tap happens rather than at bind time, so the
        // call still reaches the right row after earlier rows have moved. If getAdapter() returns
        // null, only the icons change.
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
