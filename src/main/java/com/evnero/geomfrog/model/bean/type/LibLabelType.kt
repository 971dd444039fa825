package com.evnero.geomfrog.model.bean.type

/**
 * Values addLabel and delLabel equal FolderSetType's addLebel and delLabel strings.
 */
object LibLabelType {
    const val add = "addLabel"
    const val delete = "delLabel"
}
