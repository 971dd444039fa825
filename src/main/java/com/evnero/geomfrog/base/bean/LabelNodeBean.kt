package com.evnero.geomfrog.base.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/** A label group in the label tree, holding its labels as child nodes. */
class LabelNodeBean(var id: Int, var title: String?, override val childNode: MutableList<BaseNode>?) : BaseExpandNode() {
    init {
        isExpanded = false
    }
}
