package com.evnero.geomfrog.model.bean

import android.text.TextUtils
import java.io.Serializable

/** 过渡中转的模型 */
class PathBean : Serializable {
    var name: String? = null

    /** 除了底部路径的所有路径(卡片无用) */
    var parentId: Int = 0

    var rootId: Int = 0

    var folderId: Int = 0


    /** 混合路径 */
    var id: String? = null
    /** 搜索路径 */
    var pid: String? = null

    var type: Int = 0

    var isLast: Boolean = false
    var isResource: Boolean = false

    /** 搜索文件夹 */
    var rid: String? = null


    /**
     * 标签文件位置 个人0 团队1
     */
    var location: Int = 0

    constructor() {}

    /**
     * id stays null, so equals compares this path by folderId.
     */
    constructor(folderId: Int, name: String?, last: Boolean) {
        this.folderId = folderId
        this.name = name
        this.isLast = last
    }

    /**
     * Paths built from a string id compare by id in equals, not by folderId.
     */
    constructor(id: String, location: Int, name: String?, last: Boolean) {
        this.id = id
        this.location = location
        this.name = name
        this.isLast = last
    }

    constructor(folderId: Int, location: Int, name: String?, last: Boolean) {
        this.folderId = folderId
        this.location = location
        this.name = name
        this.isLast = last
    }

    constructor(id: String, name: String?, last: Boolean) {
        this.id = id
        this.name = name
        this.isLast = last
    }

    constructor(id: String, name: String?, last: Boolean, pid: String) {
        this.id = id
        this.name = name
        this.isLast = last
        this.pid = pid
    }

    /**
     * Anything other than a PathBean is not equal. An empty id counts the same as null.
     * Example: two beans with no id and folderId 5 are equal whatever their names.
     */
    override fun equals(other: Any?): Boolean {
        val data = other as? PathBean ?: return false
        return if (TextUtils.isEmpty(id)) folderId == data.folderId else id.equals(data.id)

    }

    override fun hashCode(): Int {
        return if (TextUtils.isEmpty(id)) folderId else id.hashCode()
    }
}
