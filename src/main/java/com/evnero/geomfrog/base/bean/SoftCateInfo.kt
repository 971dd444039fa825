package com.evnero.geomfrog.base.bean

/** A software category and whether it is picked. */
class SoftCateInfo(var name: String? = null) {
    var state: Int = 0
}
