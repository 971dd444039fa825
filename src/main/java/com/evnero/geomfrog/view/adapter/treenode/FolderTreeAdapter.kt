/*
 * Adapter for a folder tree with five node depths, each drawn by a provider registered in the
 * constructor. getItemType maps a node's class to a view type from 1 to 5. The base adapter uses
 * that number to pick the provider, as FirstProvider2 declares itemViewType 1 to match FirstNode.
 * Both constructors start with no data (super(null)). The three-argument constructor also passes
 * style to every provider. setModel switches multi-select mode and rebinds all rows.
 */
package com.evnero.geomfrog.view.adapter.treenode

import android.content.Context
import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.model.bean.FifthNode
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.SecondNode
import com.evnero.geomfrog.model.bean.ThirdNode
import com.evnero.geomfrog.view.adapter.tree.FifthProvider
import com.evnero.geomfrog.view.adapter.tree.FourthProvider
import com.evnero.geomfrog.view.adapter.tree.SecondProvider
import com.evnero.geomfrog.view.adapter.tree.ThirdProvider
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class FolderTreeAdapter : BaseNodeAdapter {
    private var type = 0
    private var style = 0
    private lateinit var mContext: Context

    var folderType = 0
    var multiSelectModel = false
    var subscribedStatus = 1

    constructor(context: Context, type: Int) : super(null) {
        this.type = type
        this.mContext = context
        // Each constructor registers one provider per node depth.
        addNodeProvider(FirstProvider2(type))
        addNodeProvider(SecondProvider(context, type))
        addNodeProvider(ThirdProvider(type))
        addNodeProvider(FourthProvider(type))
        addNodeProvider(FifthProvider(type))
    }

    constructor(context: Context, type: Int, style: Int) : super(null) {
        this.type = type
        this.style = style
        this.mContext = context
        addNodeProvider(FirstProvider2(type, style))
        addNodeProvider(SecondProvider(type, style))
        addNodeProvider(ThirdProvider(type, style))
        addNodeProvider(FourthProvider(type, style))
        addNodeProvider(FifthProvider(type, style))
    }

    /**
     * A node that is none of the five classes gets -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is FirstNode -> {
                1
            }
            is SecondNode -> {
                2
            }
            is ThirdNode -> {
                3
            }
            is FourthNode -> {
                4
            }
            is FifthNode -> {
                5
            }
            else -> -1
        }
    }

    fun setModel(flag: Boolean) {
        multiSelectModel = flag
        // Refreshes every row rather than a range, since the mode applies to all rows.
        notifyDataSetChanged()
    }

    /**
     * FirstProvider2 passes EXPAND_COLLAPSE_PAYLOAD with its arrow-click expand or collapse call,
     * so that refresh carries this payload.
     */
    companion object {
        //expand or collapse payload item
        const val EXPAND_COLLAPSE_PAYLOAD = 110
    }
}
