package com.evnero.geomfrog.model.bean.type

/**
 * Sort direction keys asc and desc, each equal to its name.
 */
object OrderType {
    const val asc = "asc"
    const val desc = "desc"
}
