/*
 * Serializable folder record with its cards, nested InsideFolderBean nodes, creator and
 * subscription period. Equality and hashing depend only on folderId, so copies that differ in any
 * other field count as the same folder in sets and maps.
 */
package com.evnero.geomfrog.model.bean

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * Package: com.evnero.geomfrog.model.bean
 * FileName: FolderBean
 * Add: 主页文件夹对应的数据bean
 */
class FolderBean : Serializable {
    // "members" 字段被设计为不参与序列化和反序列化
    @Expose(serialize = false, deserialize = false)
    var members: JsonElement?=null
    var top: String = "false"
    var rootId = 0
    var parentId = 0
    var folderId = 0
    var name: String? = null
    /** 文件夹描述 */
    var description: String? = null
    var cover: String? = null
    var _id: String? = null //远端用
    var size: Long = 0 // 使用容量
    var owner = 0
    var sharing = 0
    var identity = 0   // 身份，显示团队图标 // 1-创始人，2-管理员，3-高级成员，4-成员
    var created_at: Long = 0
    var updated_at: Long = 0
    var sort: String? = null
    var layout = 0
    var status = false
    var labels: List<String>? = null
    var auditStatus = false
    var discovery = false
    var auditValue = 0
    var publicStatus = false
    var hot = 0
    var cards: List<CardBean>? = null
    var nodesCount = 0
    var publishValue = false
    var creatorInfo: CreatorInfoBean? = null
    var lock = false
    var teamFolder = false
    var isAsync = false
    var nodes: MutableList<InsideFolderBean>? = null
    var priority = 0
    var price = 0.0
    var isVipFree = false
    var subscribed_status = 0
    var subscribed_period: DateTimeBean? = null
    var fileCount: Int = 0
    var folderType = 0

    //临时使用
    var collections = 0

    constructor()
    /**
     * Sets only the ids, name and cover; everything else keeps its default, such as top "false",
     * counts 0 and lists null.
     */
    constructor(rootId: Int, parentId: Int, folderId: Int, name: String?, cover: String?) {
        this.rootId = rootId
        this.parentId = parentId
        this.folderId = folderId
        this.name = name
        this.cover = cover
    }

    class DateTimeBean : Serializable {
        var start: String? = null
        var end: String? = null
    }

    override fun equals(other: Any?): Boolean {
        // Null or any other type gives false; FolderBean(1, 0, 5, "a", null) equals FolderBean(2,
        // 3, 5, "b", null) because both have folderId 5.
        val mContent = other as? FolderBean ?: return false
        return folderId == mContent.folderId
    }

    /**
     * Returning folderId keeps hashing consistent with equals; changing folderId while the object
     * sits in a HashSet or as a HashMap key hides it from lookup.
     */
    override fun hashCode(): Int {
        return folderId
    }
}
