/*
 * One phone album entry; the empty constructor leaves id 0 and every text field null.
 */
package com.evnero.geomfrog.model.bean

/**
 * 手机相册中的图片、视频或文件
 */
class AlbumBean {
    var id: Int = 0
    var name: String? = null
    var path: String? = null
    /** mime类型 */
    var type: String? = null
    /** 视频时长（毫秒），按读到的字符串保存 */
    var duration: String? = null
    var isSelected: Boolean = false

    constructor()

    /**
     * Sets every field except duration and isSelected, which stay null and false.
     */
    constructor(id: Int, name: String?, path: String?, type: String?) {
        this.id = id
        this.name = name
        this.path = path
        this.type = type
    }
}
