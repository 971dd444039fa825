package com.evnero.geomfrog.model.bean.type

/**
 * Non-const keys get, add and delete, each equal to its name.
 */
object LabelManagerType {
    val get = "get"
    val add = "add"
    val delete = "delete"
}
