package com.evnero.geomfrog.model.bean.type

/**
 * Layout codes 0 to 2; an Int left at 0 maps to StaggeredGrid.
 */
object FolderLayoutType {
    //0：随机；1：图标；2：列表；
    const val StaggeredGrid = 0
    const val Grid = 1
    const val List = 2
}
