package com.evnero.geomfrog.model.bean.type

/**
 * Integer codes card 0 and folder 1, plus add at -1, outside that range.
 */
object ShowLabelType {
    const val card = 0
    const val folder = 1
    const val add = -1
}
