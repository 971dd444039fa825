/*
 * Builds the folder tree adapter by registering one provider per tree level and mapping each node
 * class to a view type number. The type value is passed to each provider that takes one;
 * FourthProvider uses it to decide whether tapping a row navigates.
 */
package com.evnero.geomfrog.folder.ui.node

import android.content.Context

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class NodeTreeAdapter: BaseNodeAdapter {

    private var type = 0
    private var mContext: Context? = null

    companion object {
        const val EXPAND_COLLAPSE_PAYLOAD = 110
    }

    /**
     * Behaves like the two-argument constructor called with type 0.
     */
    constructor(context: Context) : super() {
        type = 0
        mContext = context
        //一般不需要显示根节点，可自行决定是否加入
        addNodeProvider(FolderRootProvider())
        addNodeProvider(FirstProvider(type))
        addNodeProvider(SecondProvider(context, type))
        addNodeProvider(ThirdProvider(type))
        addNodeProvider(FourthProvider(type))
        addNodeProvider(FifthProvider(type))
    }
    constructor(context: Context, type: Int) : super() {
        this.type = type
        mContext = context
        //一般不需要显示根节点，可自行决定是否加入
        addNodeProvider(FolderRootProvider())
        addNodeProvider(FirstProvider(type))
        addNodeProvider(SecondProvider(context, type))
        addNodeProvider(ThirdProvider(type))
        addNodeProvider(FourthProvider(type))
        addNodeProvider(FifthProvider(type))
    }

    /**
     * Each node class maps to its level number, from 0 for RootNode to 5 for FifthNode; a node of
     * any other class yields -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        if (node is RootNode) {
            return 0
        } else if (node is FirstNode) {
            return 1
        } else if (node is SecondNode) {
            return 2
        } else if (node is ThirdNode) {
            return 3
        } else if (node is FourthNode) {
            return 4
        }else if (node is FifthNode) {
            return 5
        }
        return -1
    }
}
