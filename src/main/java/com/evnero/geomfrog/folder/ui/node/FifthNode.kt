/*
 * Holds one fifth-level folder row for a node tree list: the folder data, its own and parent ids,
 * the team flag and four bottom flags. FifthProvider reads the bottom flags to decide which
 * connector lines to hide, and passes the ids, team flag and path on when the row is tapped.
 * Constructor values are copied into mutable properties in init, while the path arrives later
 * through setPathData.
 */
package com.evnero.geomfrog.folder.ui.node

import com.evnero.geomfrog.base.bean.InsideFolderBean
import com.evnero.geomfrog.base.bean.SingleFolderBean
import com.chad.library.adapter.base.entity.node.BaseNode

class FifthNode(
    folder: InsideFolderBean, 
    isBottom: Boolean, 
    parentBottom: Boolean, 
    thirdBottom: Boolean, 
    secondBottom: Boolean, 
    rootParentBottom: Boolean,
    isTeam: Boolean,
    parentFolderId: Int,
    folderId: Int,
    identity: Int
): BaseNode() {
    var folderId = 0

    // 父目录id
    var parentFolderId = 0

    // 是否是团队文件夹
    var isTeam = false

    var title: String? = null

    /**
     * Stays null until setPathData is called; the click handler then sends an empty list instead.
     */
    var paths: List<SingleFolderBean>? = null

    var identity = 0

    var num = 0

    var folder: InsideFolderBean? = null

    /**
     * Null, so the node starts with no children.
     */
    override var childNode: MutableList<BaseNode>? = null

    /**
     * When true, the row's lower connector line is hidden.
     */
    var isBottom = false

    // 最底层的网格文件夹父级
    var parentBottom = false

    // 倒数第三层
    var thirdBottom = false

    // 倒数第二层
    var secondBottom = false

    // 根文件夹里的最后一个
    var rootParentBottom = false

    /**
     * Runs after the property defaults above, so these constructor values replace them.
     */
    init {
        this.folder = folder
        this.isBottom = isBottom
        this.parentBottom = parentBottom
        this.thirdBottom = thirdBottom
        this.secondBottom = secondBottom
        this.rootParentBottom = rootParentBottom
        this.isTeam = isTeam
        this.parentFolderId = parentFolderId
        this.folderId = folderId
        this.identity = identity
    }

    fun setPathData(paths: List<SingleFolderBean>) {
        this.paths = paths
    }
}
