package com.evnero.geomfrog.base.bean

/** A banner of the discovery tab. */
class MainAdBean {
    var image: String? = null
    var url: String? = null
    var imgUrl: String? = null
    var title: String? = null
}
