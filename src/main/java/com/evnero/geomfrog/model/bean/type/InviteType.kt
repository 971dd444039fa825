package com.evnero.geomfrog.model.bean.type

/**
 * Two string keys, get and search, each equal to its name.
 */
object InviteType {
    const val get = "get"
    const val search = "search"
}
