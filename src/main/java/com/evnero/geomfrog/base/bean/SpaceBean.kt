/*
 * Holds a folder count and a FolderBean list that starts null.
 */
package com.evnero.geomfrog.base.bean

class SpaceBean {
    var foldersNum: Int = 0
    var folders: MutableList<FolderBean>? = null
}
