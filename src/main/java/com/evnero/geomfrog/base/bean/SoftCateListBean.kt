package com.evnero.geomfrog.base.bean

/** A category of the software library. */
class SoftCateListBean {
    var name: String? = null
}
