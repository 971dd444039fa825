/*
 * Holds a folder count alongside a nullable, mutable list of folder beans.
 */
package com.evnero.geomfrog.model.bean

class SpaceBean {
    /**
     * 文件夹数量
     */
    var foldersNum = 0

    /**
     * 文件夹列表
     */
    var folders: MutableList<FolderBean>? = null

}
