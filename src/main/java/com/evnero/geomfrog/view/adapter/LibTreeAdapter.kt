/*
 * Shows a five-level tree through BaseNodeAdapter, with one provider registered per level and each
 * given the type value from the constructor. getItemType maps each node class to its level number,
 * and BaseNodeAdapter uses that number to choose the provider that draws the row. setModel
 * switches the multi-select flag and redraws every row.
 */
package com.evnero.geomfrog.view.adapter

import android.content.Context

import com.evnero.geomfrog.folder.ui.node.FirstNode
import com.evnero.geomfrog.model.bean.FifthNode
import com.evnero.geomfrog.model.bean.FourthNode
import com.evnero.geomfrog.model.bean.SecondNode
import com.evnero.geomfrog.model.bean.ThirdNode
import com.evnero.geomfrog.view.adapter.tree.FifthProvider
import com.evnero.geomfrog.view.adapter.treenode.FirstProvider2
import com.evnero.geomfrog.view.adapter.tree.FourthProvider
import com.evnero.geomfrog.view.adapter.tree.SecondProvider
import com.evnero.geomfrog.view.adapter.tree.ThirdProvider
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class LibTreeAdapter(private val mContext: Context, private val type:Int) : BaseNodeAdapter() {

    /**
     * Assigning this field directly does not refresh any rows; setModel does.
     */
    var multiSelectModel: Boolean = false

    init {
        addNodeProvider(FirstProvider2(type))
        addNodeProvider(SecondProvider(mContext, type))
        addNodeProvider(ThirdProvider(type))
        addNodeProvider(FourthProvider(type))
        addNodeProvider(FifthProvider(type))
    }

    /**
     * Nodes of any class outside the five levels get -1, which matches none of them.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        when (node) {
            is FirstNode -> {
                return 1
            }
            is SecondNode -> {
                return 2
            }
            is ThirdNode -> {
                return 3
            }
            is FourthNode -> {
                return 4
            }
            is FifthNode -> {
                return 5
            }
            else -> return -1
        }
    }

    fun setModel(flag: Boolean) {
        multiSelectModel = flag
        notifyDataSetChanged()
    }

    companion object {
        const val EXPAND_COLLAPSE_PAYLOAD = 110
    }
}
