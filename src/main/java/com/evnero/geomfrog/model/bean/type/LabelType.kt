package com.evnero.geomfrog.model.bean.type

/**
 * Non-const keys label and group, telling the two kinds apart.
 */
object LabelType {
    val label = "label"
    val group = "group"
}
