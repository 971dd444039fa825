package com.evnero.geomfrog.model.bean.type

/**
 * Two integer style codes, where 1 selects the scale variant.
 */
object FolderStyleType {
    //0：普通；1：缩放；
    const val normal = 0
    const val scale = 1
}
