package com.evnero.geomfrog.base.bean

/** A building standard (a document to read or make a card of). */
class StandardBean {
    var name: String? = null
    var source: String? = null
}
