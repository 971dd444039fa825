package com.evnero.geomfrog.base.bean

/** A program of the software library. */
class SoftInfoBean {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    var desc: String? = null
    var version: String? = null
    var size: String? = null
    var url: String? = null
    var content: String? = null
}
