package com.evnero.geomfrog.folder.ui.node

import com.chad.library.adapter.base.entity.node.BaseNode

/** The tree's top row (view type 0), above the first-level folders. */
class RootNode : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
}
