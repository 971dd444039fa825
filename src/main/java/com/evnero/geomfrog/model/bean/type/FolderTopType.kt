package com.evnero.geomfrog.model.bean.type

/**
 * Two keys; delTop's value is lowercase "deltop", the same as FolderSetType.delTop.
 */
object FolderTopType {
    const val top = "top"
    const val delTop = "deltop"
}
