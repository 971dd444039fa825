package com.evnero.geomfrog.base.bean

/** The software library's categories. */
class SoftCateListBean {
    var list: List<SoftCateInfo>? = null
}
