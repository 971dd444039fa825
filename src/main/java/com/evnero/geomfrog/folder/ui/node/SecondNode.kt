/*
 * Holds one second-level folder row: its folder bean, optional children, whether it and its parent
 * are last at their level, team flag, parent id, identity and a count. The path list is set later
 * through setPathData. Each node starts collapsed.
 */
package com.evnero.geomfrog.folder.ui.node

import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class SecondNode(childs: MutableList<BaseNode>?, folderBean: InsideFolderBean, isBottom: Boolean,
                 parentBottom: Boolean, isTeam: Boolean, parentFolderId: Int, identity: Int): BaseExpandNode() {

    override var childNode: MutableList<BaseNode>? = childs
    var title: String? = null
    var folder: InsideFolderBean? = folderBean
    var isBottom: Boolean = isBottom
    var parentBottom: Boolean = parentBottom
    var paths: List<SingleFolderBean>? = null
    var isTeam: Boolean = isTeam
    var parentFolderId: Int = parentFolderId
    var identity: Int = identity
    var num: Int = 0

    init {
        isExpanded = false
    }

    /**
     * 自定义数据
     */
    //设置路径数据
    fun setPathData(list: List<SingleFolderBean>){
        paths = list
    }
}
