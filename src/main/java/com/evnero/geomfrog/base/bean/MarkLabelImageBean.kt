package com.evnero.geomfrog.base.bean

/** A picture of a web mark: type 0 is the add button, else a local path or a URL. */
class MarkLabelImageBean(var type: Int, var path: String? = null) {
    var url: String? = null
}
