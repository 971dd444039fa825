/*
 * Expandable tree node that represents a folder backed by InsideFolderBean, a subscription content
 * entry, or a placeholder row. Each constructor assigns childNode from its childs argument and
 * starts the node collapsed and unselected. The constructors mostly leave the remaining fields at
 * their defaults; those fields hold selection, position, paging, subscription and folder-context
 * state.
 */
package com.evnero.geomfrog.model.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class SecondNode : BaseExpandNode {

    var title: String? = null
    var value: String? = null

    var ids = ArrayList<String>()

    /**
     * Set by every constructor from childs, which may be null.
     */
    override var childNode: MutableList<BaseNode>? = null

    /**
     * No constructor sets this, so it stays null until a caller assigns it.
     */
    var parentNode: BaseNode? = null

    var isSelect: Boolean = false
    var isBottom: Boolean = false
    var parentBottom: Boolean = false

    var isTeam: Boolean = false //是否是团队目录下的
    var parentFolderId: Int = 0
    var loaded = false
    //当前页
    var page: Int = 0
    /** 总的数量 */
    var sum: Int = 0

    /** 当前展示的数量 */
    var num: Int = 0

    /** 提示消息 */
    var hasCount: Int = 0
    /** 订阅状态 */
    var subscribed_status = 0
    /** 主题id */
    var themeId: String? = null
    /**
     * 文件夹
     */
    var  folder: InsideFolderBean? = null
    /**
     * 卡片属于哪里的: -11：不支持; 0：点宝； 1:订阅，2：协同
     */
    var identity: Int = 0
    /**
     * 订阅文件夹 0 文件夹 && 文件 1文件夹 2文件 3 协同文件夹 && 文件  4 协同文件夹 5 协同文件
     */
    var folderType: Int = 0

    var contentBean: SubscriptionContentBean? = null

    var isLoadMoreNode: Boolean = false


    /**
     * Minimal folder node: isBottom, parentBottom, isTeam, parentFolderId and identity keep their
     * defaults (false, false, false, 0, 0).
     */
    constructor(childs: MutableList<BaseNode>?, folderBean: InsideFolderBean) {
        this.folder = folderBean
        childNode = childs
        this.isSelect = false
        isExpanded = false

    }

    /**
     * The folderId argument is stored as parentFolderId, not as this node's own id; that comes
     * from folderBean.
     */
    constructor(childs: MutableList<BaseNode>?, folderBean: InsideFolderBean, isBottom: Boolean, parentBottom: Boolean,isTeam:Boolean, folderId: Int, identity: Int) {

        this.folder = folderBean
        childNode = childs
        this.isBottom = isBottom
        this.parentBottom = parentBottom
        this.isTeam = isTeam
        this.parentFolderId = folderId
        isExpanded = false
        this.identity = identity
        this.isSelect = false
    }


    constructor(childs: MutableList<BaseNode>?, bean: SubscriptionContentBean) {
        this.contentBean = bean
        this.childNode = childs
        this.isSelect = false
        isExpanded = false
    }

    /**
     * contentBean gets a fresh empty SubscriptionContentBean, so it is non-null even though no
     * real content exists; the isLoadMoreNode flag comes from the argument.
     */
    constructor(childs: MutableList<BaseNode>?, isLoadMoreNode: Boolean) {
        this.contentBean = SubscriptionContentBean() //占位符
        this.childNode = childs
        this.isSelect = false
        this.isLoadMoreNode = isLoadMoreNode
        isExpanded = false
    }
}
