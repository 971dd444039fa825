/*
 * Holds a folder count and a DiscoveryFolderBean list that starts null.
 */
package com.evnero.geomfrog.base.bean

class DiscoveryBean {
    var foldersNum: Int = 0
    var folders: MutableList<DiscoveryFolderBean>? = null
}
