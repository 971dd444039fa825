/*
 * Describes a label group by _id and name with a selection flag. Its constructors set
 * progressively more of these, and none sets uid.
 */
package com.evnero.geomfrog.model.bean

/**
 * 标签分组
 */
class LabelGroupBean {
    constructor()

    constructor(id: String?, name: String?) {
        this._id = id
        this.name = name
    }

    constructor(_id: String?, name: String?, select: Boolean) {
        this._id = _id
        this.name = name
        this.select = select
    }


    var _id : String?=null

    /**
     * 名称
     */
    var name: String? = null

    /**
     * 是否选择
     */
    var select: Boolean = false

    var uid: Int = 0
}
