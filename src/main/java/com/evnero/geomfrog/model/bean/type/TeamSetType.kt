package com.evnero.geomfrog.model.bean.type

/**
 * Team action keys delete, join and invited, each equal to its name.
 */
object TeamSetType {
    const val delete = "delete"
    const val join = "join"
    const val invited = "invited"
}
