package com.evnero.geomfrog.base.bean

/** A program of the software library: its detail and the programs recommended with it. */
class SoftInfoBean {
    var detail: DetailBean? = null
    var refSoftware: MutableList<SoftwareListBean.Items>? = null

    class DetailBean {
        var name: String? = null
        var icon: String? = null
        var addr: String? = null
        var addrCode: String? = null
        var updateTime: String? = null
        var content: String? = null
        var size: String? = null
        var supportSystem: String? = null
        var supportBit: String? = null
        var safe: String? = null
        var language: String? = null
    }
}
