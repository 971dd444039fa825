package com.evnero.geomfrog.base.bean

/** A page of programs of a software category. */
class SoftwareListBean {
    var items: List<Items>? = null

    class Items {
        var id: String? = null
        var icon: String? = null
        var name: String? = null
        var desc: String? = null
    }
}
