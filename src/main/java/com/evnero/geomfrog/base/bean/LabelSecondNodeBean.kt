package com.evnero.geomfrog.base.bean

import com.chad.library.adapter.base.entity.node.BaseNode

/** A label in the label tree. */
class LabelSecondNodeBean(var title: String?) : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
}
