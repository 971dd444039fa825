package com.evnero.geomfrog.model.bean

/**
 * Package: com.evnero.geomfrog.model.bean
 * FileName: DiscoveryBean
 */
class DiscoveryBean {
    /**
     * foldersNum is held separately and is not computed from folders.
     */
    var foldersNum = 0
    var folders: List<DiscoveryFolderBean>? = null
}
