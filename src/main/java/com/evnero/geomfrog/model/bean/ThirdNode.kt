/*
 * Represents one expandable node in a BaseExpandNode tree. Its payload is either a
 * SubscriptionContentBean or an InsideFolderBean, and it also keeps tree-position flags, paging
 * counters and a parent link. Every constructor passes the given children through setChildNode,
 * stores the relevant payload and leaves the node collapsed and unselected. A node can also stand
 * in as a load-more entry; it then gets an empty SubscriptionContentBean instead of real content.
 * Flags such as loaded, hasCount and page are not touched by any constructor, so callers set them
 * after building the node.
 */
package com.evnero.geomfrog.model.bean

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class ThirdNode : BaseExpandNode {
    /**
     * Overrides the base child list with a settable, nullable mutable list, normally filled
     * through setChildNode.
     */
    override var childNode: MutableList<BaseNode>? = null

    var title:String? = null

    /**
     * 用于存放folderId
     */
    var value:String? = null

    var themeId:String? = null

    /**
     * 存放_id,无实际含义
     */
    var ids:ArrayList<String> = ArrayList()

    /**
     * 标志是文件夹类型，0全部，1只有标签，2标签分类
     */
    var folderType = 0
    var folder: InsideFolderBean? = null

    /**
     * 判断folder是否选择(用于分组)
     */
    var isSelect = false

    /**
     * 是否为最后一个(底部)
     */
    var isBottom = false

    /**
     * Mirrors isBottom for the parent node; only the full folder constructor sets it.
     */
    var parentBottom = false

    var isTeam = false


    /**
     * 用于存放所属于一级folderId
     */
    var parentFolderId = 0

    /**
     * 加载更多NODE使用
     */
    var page = 0
    var sum = 0
    var num = 0
    /**
     * 解决不同数据源id重复问题，如scene.fileType=1和scene.fileType=2的folderid=1会重复
     * */
    var folderId = 0

    /**
     * 2为分享文件添加的，用于分享接口区分页面
     */
    var identity = 0

    /**
     *  订阅
     */
    var subscribed_status:Int = 0

    /**
     * 用于订阅统计是否已全部展开
     */
    var hasCount:Int = 0

    /**
     *  订阅信息
     */
    var contentBean: SubscriptionContentBean? = null
    /**
     *  判断是否是加载更多
     */
    var isLoadMoreNode:Boolean = false

    /**
     * 是否已加载
     */
    var loaded = false

    /**
     * 父节点
     */
    var parentNode: BaseNode? = null

    /**
     * The childNode property already generates a JVM setter setChildNode(List), so this helper
     * needs its own JVM name to avoid a signature clash.
     */
    @JvmName("setChildNodeList")
    fun setChildNode(childNode: List<BaseNode>?) {
        // If the cast to MutableList succeeds, the passed list itself is stored, so the caller and
        // the node then share it; otherwise a mutable copy is made, and null clears the children.
        this.childNode = childNode?.let { it as? MutableList<BaseNode> ?: it.toMutableList() }
    }

    /**
     * loadmore
     */
    constructor(childNode: List<BaseNode>?, isLoadMoreNode: Boolean):super() {
        // The placeholder gets a fresh empty SubscriptionContentBean, so contentBean is never null
        // for load-more nodes.
        this.contentBean = SubscriptionContentBean()
        setChildNode(childNode)
        isSelect = false
        this.isLoadMoreNode = isLoadMoreNode
        isExpanded  = false
    }

    /**
     * @param childNode 子节点
     * @param contentBean 订阅信息
     *
     */
    constructor(childNode: List<BaseNode>?, contentBean: SubscriptionContentBean):super() {
        // Subscription node: the bean is stored as given, not copied, so later changes to it show
        // through this node.
        this.contentBean = contentBean
        setChildNode(childNode)
        isExpanded  = false
        isSelect = false
    }

    constructor(childNode: List<BaseNode>?, folderBean: InsideFolderBean):super() {
        // Folder node with no position data; isBottom, parentBottom, isTeam and the ids keep their
        // defaults.
        this.folder = folderBean
        setChildNode(childNode)
        isExpanded  = false
        isSelect = false
    }

    /**
     * @param childNode 子节点
     * @param folderBean folderInfo
     * @param isBottom 是否为最后一个(底部)
     * @param parentBottom 父节点是否为最后一个(底部)
     * @param isTeam 是否为团队文件夹
     * @param parentFolderId 父文件夹id
     */
    constructor(childNode: List<BaseNode>?, folderBean: InsideFolderBean, isBottom: Boolean, parentBottom: Boolean, isTeam: Boolean, parentFolderId:Int, folderId:Int, identity:Int) :super() {
        // Full folder node: besides the folder it records its bottom flags, team flag, parent
        // folder id, folderId and identity.
        this.folder = folderBean
        setChildNode(childNode)
        this.isBottom = isBottom
        this.parentBottom = parentBottom
        this.isTeam = isTeam
        this.parentFolderId = parentFolderId
        this.folderId = folderId
        isSelect = false
        isExpanded  = false
        this.identity = identity
    }

}
