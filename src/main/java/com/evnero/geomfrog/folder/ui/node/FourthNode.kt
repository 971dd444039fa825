/*
 * Holds one fourth-level folder row of the tree: its folder bean, optional children, flags saying
 * whether this row and its ancestors are last at their level, team flag, ids and a path list
 * filled in later through setPathData. FourthProvider reads these flags to draw connector lines
 * and copies them down onto FifthNode children.
 */
package com.evnero.geomfrog.folder.ui.node

import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class FourthNode(childs: MutableList<BaseNode>?, folderBean: InsideFolderBean, isBottom: Boolean,
                 parentBottom: Boolean, secondBottom: Boolean, rootParentBottom: Boolean,
                 isTeam: Boolean, parentFolderId: Int, folderId: Int, identity: Int): BaseExpandNode() {

    override var childNode: MutableList<BaseNode>? = childs
    var title: String? = null
    var folder: InsideFolderBean? = folderBean
    var isBottom: Boolean = isBottom
    var parentBottom: Boolean = parentBottom
    var rootParentBottom: Boolean = rootParentBottom
    var secondBottom: Boolean = secondBottom
    var paths: List<SingleFolderBean>? = null
    var folderId: Int = folderId
    var isTeam: Boolean = isTeam
    var parentFolderId: Int = parentFolderId
    var identity: Int = identity
    var num: Int = 0

    init {
        title = title
        isExpanded = false
    }

    //设置路径数据
    fun setPathData(list: List<SingleFolderBean>){
        paths = list
    }
}
