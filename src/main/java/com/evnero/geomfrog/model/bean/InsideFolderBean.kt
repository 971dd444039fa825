package com.evnero.geomfrog.model.bean

import java.io.Serializable

/**
 * 所有 卡片节点 对象
 */
class InsideFolderBean : Serializable, Comparable<InsideFolderBean> {
    var teamFolder = false

    //名称
    var name: String? = null

    //描述
    var description: String? = null

    var parentId = 0

    var layout = 0

    var discovery = false

    var isVipFree = false

    var status = false

    //创建时间 时间戳
    var created_at: Long = 0

    //价格
    var price = 0

    //更新时间 时间戳
    var updated_at: Long = 0

    //区分身份
    var identity = 0

    //文件夹id
    var folderId = 0

    var collections = 0

    //根文件夹id
    var rootId = 0

    var size: Long = 0
    var sort: String? = null

    //图片url
    var cover: String? = null
    var cards: MutableList<CardBean>? = null

    var top = false

    var auditValue = 0

    var publishValue = false

    var owner = 0

    var sharing = 0

    var publicStatus = false

    var auditStatus = false

    var hot = 0

    var lock = false

    var isAsync = false

    var creatorInfo: CreatorInfoBean? = null

    //子文件夹
    var nodes: List<InsideFolderBean>? = null

    /**
     * Sorts by updated_at, newest first. For example, 200 sorts before 100.
     */
    override fun compareTo(other: InsideFolderBean): Int {
        return other.updated_at.compareTo(this.updated_at)
    }

    /**
     * Equality uses folderId only, so two beans with the same folderId and different names are
     * equal. Anything that is not an InsideFolderBean is not equal.
     */
    override fun equals(other: Any?): Boolean {
        val folder = other as? InsideFolderBean ?: return false
        return this.folderId == folder.folderId
    }

    override fun hashCode(): Int = folderId
}
