/*
 * Shows labels as a two-level expandable list. Parent nodes are bound by a full-span provider and
 * child nodes by a normal one, and the provider is chosen per row from the node's class.
 */
package com.evnero.geomfrog.base.adapter

import android.content.Context

import com.evnero.geomfrog.base.bean.LabelNodeBean
import com.evnero.geomfrog.base.bean.LabelSecondNodeBean
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

/*
 * 标签分类adapter-多级列表
 */

class LabelNodeAdapter(context: Context) : BaseNodeAdapter() {
    private var mContext = context

    init {
        addFullSpanNodeProvider(LabelNodeProvider())
        addNodeProvider(LabelSecondNodeProvider())
    }

    /**
     * Maps each node class to the itemViewType of its matching provider: 0 for a parent and 1 for
     * a child. Any other node gets -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is LabelNodeBean -> 0
            is LabelSecondNodeBean -> 1
            else -> -1
        }
    }
}
