package com.evnero.geomfrog.base.bean

/** A group of recommended websites. */
class WebsiteListBean {
    var name: String? = null
    var list: MutableList<WebsiteBean>? = null
}
