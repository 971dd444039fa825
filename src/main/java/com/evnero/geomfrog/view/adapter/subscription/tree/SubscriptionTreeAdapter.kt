/*
 * Builds a five-level tree list. The adapter registers one node provider per depth, each given the
 * same type value. getItemType maps each node's class to a view type from 1 to 5, so the library
 * can hand the row to the matching provider. A multi-select flag is exposed, and setModel rebinds
 * every row after changing it.
 */
package com.evnero.geomfrog.view.adapter.subscription.tree

import android.content.Context

import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.model.bean.FifthNode
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.SecondNode
import com.evnero.geomfrog.model.bean.ThirdNode
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class SubscriptionTreeAdapter(context: Context, type: Int) : BaseNodeAdapter(null) {

    private var style = 0
    private var type = 0
    private var mContext: Context = context

    var multiSelectModel = false //是否多选模式

    var folderType: Int = 0
    var subscribedStatus = 1

    init {
        this.type = type
        addNodeProvider(SubscriptionFirstProvider(type))
        addNodeProvider(SubscriptionSecondProvider(context,type))
        addNodeProvider(SubscriptionThirdProvider(type))
        addNodeProvider(SubscriptionFourthProvider(type))
        addNodeProvider(SubscriptionFifthProvider(type))
    }

    /**
     * 设置模式
     * @param multiSelectModel
     */
    fun setModel(multiSelectModel: Boolean){
        this.multiSelectModel = multiSelectModel
        // Full refresh so that every visible row binds again and can read the new mode.
        notifyDataSetChanged()
    }


    /**
     * Matching goes by the node's runtime class, so a FourthNode at any position returns 4. A node
     * of none of the five classes yields -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        if (node is FirstNode) {
            return 1
        } else if (node is SecondNode) {
            return 2
        } else if (node is ThirdNode) {
            return 3
        } else if (node is FourthNode) {
            return 4
        } else if (node is FifthNode) {
            return 5
        }
        return -1
    }

    companion object{
        const val EXPAND_COLLAPSE_PAYLOAD = 110
    }
}
