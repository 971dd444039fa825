/*
 * Tree node for a nested folder view, built in one of five ways: from a folder with the flags that
 * draw its connecting lines, from a folder alone, as a load-more marker, or from subscription
 * content with or without children. Folder-based nodes fill folder and the bottom flags, while
 * content-based nodes fill contentBean and childNode. Every constructor resets isSelect to false,
 * and paging state is kept in loaded, num and page.
 */
package com.evnero.geomfrog.model.bean

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Package: com.evnero.geomfrog.model.bean
 * FileName: FifthNode
 * Add: 第五级内部文件夹九点图
 */
class FifthNode : BaseNode {
    /**
     * Stays null unless a list-taking constructor sets it, so the other constructors build leaf
     * nodes.
     */
    override var childNode: MutableList<BaseNode>? = null
    var parentNode: BaseNode? = null
    var value: String? = null

    var ids = arrayListOf<String>()
    var isSelect: Boolean = false //是否选中

    var folder: InsideFolderBean? = null
    var title: String? = null
    var isBottom: Boolean = false // 判断是否是有子节点的最后一行
    var parentBottom: Boolean = false // 判断是否是有子节点的最后一行
    var rootParentBottom: Boolean = false // 九点图往上三级
    var secondBottom: Boolean = false // 九点图往上四级
    var folderId = 0
    var thirdBottom: Boolean = false // 九点图往上五级
    var isTeam: Boolean = false //判断是否是团队的文件夹（多文件夹时用）
    var parentFolderId: Int = 0 //第一级团队显示文件夹id
    var identity = 0   // 身份，显示团队图标 // 1-创始人，2-管理员，3-高级成员，4-成员
    var loaded: Boolean = false
    var themeId: String? = null  // 来自主页的主题id
    var sum = 0
    var num: Int = 0   // * 当前页的条数
    var page: Int = 0  // * 当前在第几页，判断是否加载

    /**
     * Parameters take thirdBottom before secondBottom and rootParentBottom, unlike the field
     * order, so positional callers must follow this order; folderId is stored as passed, not read
     * from folderBean.
     */
    constructor(
        folderBean: InsideFolderBean,
        isBottom: Boolean,
        parentBottom: Boolean,
        thirdBottom: Boolean,
        secondBottom: Boolean,
        rootParentBottom: Boolean,
        isTeam: Boolean,
        parentFolderId: Int,
        folderId: Int,
        identity: Int
    ) {
        this.title = title
        this.isBottom = isBottom
        this.parentBottom = parentBottom
        this.rootParentBottom = rootParentBottom
        this.secondBottom = secondBottom
        this.folder = folderBean
        this.folderId = folderId
        this.thirdBottom = thirdBottom
        this.isTeam = isTeam
        this.parentFolderId = parentFolderId
        this.identity = identity
        this.isSelect = false
    }

    /**
     * 创建横向文件夹
     */
    constructor(folderBean: InsideFolderBean) {
        this.folder = folderBean
        this.isSelect = false
    }

    /**
     * Set only by the content-based constructors; folder-based nodes leave it null.
     */
    var contentBean: SubscriptionContentBean? = null
    var isLoadMoreNode: Boolean = false

    constructor(childs: MutableList<BaseNode>?, isLoadMoreNode: Boolean) {
        // A fresh empty SubscriptionContentBean keeps contentBean non-null even for a load-more
        // marker.
        this.contentBean = SubscriptionContentBean()
        this.childNode = childs
        isSelect = false
        this.isLoadMoreNode = isLoadMoreNode
    }
    /**
     * 子节点和bean，包含子节点的，设置isBottom就不用设置coverResource和bottom等内容
     */
    constructor(childs: MutableList<BaseNode>?, contentBean: SubscriptionContentBean) {
        this.childNode = childs
        this.contentBean = contentBean
        this.isSelect = false
    }

    /**
     * 没有子节点只需要携带内容
     */
    constructor(contentBean: SubscriptionContentBean) {
        this.contentBean = contentBean
        this.isSelect = false
    }

    /**
     * 该参数订阅样式文件夹
     */
    var subscribed_status = 0
    var hasCount = 0
    var folderType = 0

}
