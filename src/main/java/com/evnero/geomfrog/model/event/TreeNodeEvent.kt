package com.evnero.geomfrog.model.event

import com.evnero.geomfrog.view.widget.treeview.TreeNode

/**
 * 树节点事件
 */
class TreeNodeEvent (var type: Int, var node: TreeNode?)
