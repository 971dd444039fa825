/*
 * A local file record: the empty constructor leaves id 0 and the text fields null, and the other
 * constructor sets all four.
 */
package com.evnero.geomfrog.model.bean

/**
 * 手机中的本地文件
 */
class LocalFileBean {
    var id: Int = 0
    var title: String? = null
    var path: String? = null
    /** mime类型 */
    var type: String? = null

    constructor()

    constructor(id: Int, title: String?, path: String?, type: String?) {
        this.id = id
        this.title = title
        this.path = path
        this.type = type
    }
}
