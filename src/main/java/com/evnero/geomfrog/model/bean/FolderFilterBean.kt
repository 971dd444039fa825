/*
 * Holds one folder filter option, keyed by numeric id or string sid depending on the constructor,
 * with its sub-filter value, key list, matched attributes and selection flag.
 */
package com.evnero.geomfrog.model.bean

/**
 * 文件夹筛选项
 */
class FolderFilterBean {
    var id: Int = 0
    var sid: String? = null

    /**
     * 名称
     */
    var name: String? = null

    /**
     * 子项筛选
     */
    var value: String = ""

    /**
     * 所有子key集合
     */
    var values: MutableList<String> = ArrayList()
    var result: MutableList<SubscriptionAttributeBean> = ArrayList()

    /**
     * 是否选择
     */
    var isSelect = false

    constructor(id: Int, name: String?) {
        this.id = id
        this.name = name
        values = ArrayList()
        value=""
    }

    /**
     * Leaves id at 0, so an option built this way is told apart only by sid.
     */
    constructor(sid: String, name: String?) {
        this.sid = sid
        this.name = name
        value=""
        values = ArrayList()
    }
}
