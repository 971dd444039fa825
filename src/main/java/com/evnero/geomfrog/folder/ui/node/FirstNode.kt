package com.evnero.geomfrog.folder.ui.node

import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * First-level tree node: a top-level folder, or a subscription. Every constructor starts it
 * collapsed.
 */
class FirstNode : BaseExpandNode {

    override var childNode: MutableList<BaseNode>? = null

    var title: String? = null
    /** 用于存放id */
    var value: String? = null

    var folder: FolderBean? = null
    var subscriptionBean: SubscriptionInfoBean? = null

    var parentNode: BaseNode? = null
    /** 子节点是否已加载 */
    var loaded = false
    //当前页
    var page: Int = 0
    /** 子节点的分页 */
    var childPage: Int = 0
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
     * 卡片属于哪里的: -11：不支持; 0：点宝； 1:订阅，2：协同
     */
    var identity: Int = 0
    var folderType: Int = 0
    var bottom: Boolean = false
    var loadMoreNode: Boolean = false

    constructor(childs: List<BaseNode>?, folderBean: FolderBean?) {
        this.childNode = childs?.let { it as? MutableList<BaseNode> ?: it.toMutableList() }
        this.folder = folderBean
        isExpanded = false
    }

    /** The older tree's folder (base.bean), which the older screens and FirstProvider read. */
    var baseFolder: com.evnero.geomfrog.base.bean.FolderBean? = null
    var paths: List<com.evnero.geomfrog.base.bean.SingleFolderBean>? = null

    constructor(childs: List<BaseNode>?, folderBean: com.evnero.geomfrog.base.bean.FolderBean?) : this(childs, null as FolderBean?) {
        this.baseFolder = folderBean
    }

    constructor(childs: List<BaseNode>?, bean: SubscriptionInfoBean) {
        this.childNode = childs?.let { it as? MutableList<BaseNode> ?: it.toMutableList() }
        this.subscriptionBean = bean
        isExpanded = false
    }
}
