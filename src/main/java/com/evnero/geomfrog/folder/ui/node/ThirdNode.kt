/*
 * Third-level node of the folder tree. It carries an inside folder bean, its children and the
 * layout flags that SecondProvider sets while binding the parent, and it always starts collapsed.
 */
package com.evnero.geomfrog.folder.ui.node

import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class ThirdNode(childs: MutableList<BaseNode>?,
                folderBean: InsideFolderBean,
                isBottom: Boolean,
                parentBottom : Boolean,
                isTeam: Boolean,
                parentFolderId: Int,
                folderId: Int,
                identity: Int): BaseExpandNode() {
    var title: String? = null
    /**
     * True for the last child of its parent, used for tree-line drawing.
     */
    var isBottom: Boolean = false
    /**
     * True when the parent row is itself last at its level.
     */
    var parentBottom: Boolean = false
    var isTeam: Boolean = false
    var parentFolderId: Int = 0
    var folderId: Int = 0
    var folder: InsideFolderBean? = folderBean
    var num: Int = 0
    var paths: List<SingleFolderBean>? = null
    var identity: Int = 0
    /**
     * Children are kept as passed in and may be null.
     */
    override var childNode: MutableList<BaseNode>? = childs
    init{
        this.isBottom = isBottom
        this.parentBottom = parentBottom
        this.isTeam = isTeam
        this.parentFolderId = parentFolderId
        this.folderId = folderId
        isExpanded = false
        this.identity = identity
    }

    /**
     * Replaces the path list with the given one; it stays null until this is called.
     */
    fun setPathData(pathItem: List<SingleFolderBean>){
        paths = pathItem
    }

}
