package com.evnero.geomfrog.model.bean.type

/**
 * Non-const keys add and delete, each equal to its name.
 */
object LabelGroupManagerType {
    val add = "add"
    val delete = "delete"
}
