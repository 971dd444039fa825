/*
 * Node for an expandable tree adapter that wraps a folder, a subscription content item or a
 * load-more marker, depending on the constructor used. Every constructor leaves the node collapsed
 * and unselected and takes the child list as given. The bottom flags, parent and folder ids, team
 * flag and identity are filled only by the long folder constructor. Other constructors keep their
 * defaults. Paging counters and the loaded flag start at zero or false and are never set by any
 * constructor here.
 */
package com.evnero.geomfrog.model.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 四级树节点
 */
class FourthNode : BaseExpandNode {
    //位置
    var isBottom: Boolean = false

    var parentBottom: Boolean = false

    var secondBottom: Boolean = false

    /**
     * Short folder form that leaves position flags, folderId, parentFolderId, isTeam and identity
     * at their defaults.
     */
    constructor(childs: MutableList<BaseNode>?, folderBean: InsideFolderBean) {
        childNode = childs
        this.folder = folderBean
        isExpanded = false
        isSelect = false
    }

    constructor(childs: MutableList<BaseNode>?, folderBean: InsideFolderBean, isBottom: Boolean, parentBottom: Boolean, secondBottom: Boolean, rootParentBottom: Boolean, isTeam: Boolean, parentFolderId: Int, folderId: Int, identity: Int) {
        this.childNode = childs
        this.title = title
        this.isBottom = isBottom
        this.parentBottom = parentBottom
        this.rootParentBottom = rootParentBottom
        this.secondBottom = secondBottom
        this.folder = folderBean
        this.folderId = folderId
        this.isTeam = isTeam
        this.parentFolderId = parentFolderId
        isSelect = false
        isExpanded = false
        this.identity = identity
    }

    var themeId: String? = null
    var subscribed_status: Int = 0

    var hasCount: Int = 0

    //页码
    var page: Int = 0

    //搜索筛选页码
    var num: Int = 0

    //搜索筛选总数
    var sum: Int = 0


    constructor(childs: MutableList<BaseNode>?, contentBean: SubscriptionContentBean) {
        childNode = childs
        this.contentBean = contentBean
        isExpanded = false
        isSelect = false
    }

    var contentBean: SubscriptionContentBean? = null
    var isLoadMoreNode: Boolean = false

    //自定义加载更多节点
    constructor(childs: MutableList<BaseNode>?, isLoadMoreNode: Boolean) {
        // Gives the marker an empty content bean, so contentBean is non-null even on load-more
        // nodes.
        contentBean = SubscriptionContentBean()
        this.childNode = childs
        this.isSelect = false
        this.isLoadMoreNode = isLoadMoreNode
        isExpanded = false
    }

    var value: String? = null
    var ids = ArrayList<String>()
    /**
     * Holds the children passed to a constructor; it may be null, as each constructor accepts a
     * nullable list.
     */
    override var childNode: MutableList<BaseNode>? = null

    var folder: InsideFolderBean? = null

    //是否选择
    var isSelect: Boolean = false

    //卡片名称
    var title: String? = null

    //数据类型
    var folderType: Int = 0

    var isTeam: Boolean = false

    //是否加载过
    var loaded: Boolean = false

    var folderId: Int = 0

    var parentFolderId: Int = 0

    /**
     * No constructor sets this, so it stays null until assigned from outside.
     */
    var parentNode: BaseNode? = null

    //身份
    var identity: Int = 0

    var rootParentBottom: Boolean = false

}
