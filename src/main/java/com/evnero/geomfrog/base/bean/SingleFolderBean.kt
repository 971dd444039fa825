package com.evnero.geomfrog.base.bean

/** One step of a folder path, or a folder picked to save into. */
class SingleFolderBean {
    var folderId: Int = 0
    var parentId: Int = 0
    var rootId: Int = 0
    var name: String? = null
    var cardId: Int = 0
    var realPath: String? = null
    var icon: String? = null
    var location: Int = 0

    /**
     * Leaves every field at its default: the ids and location are 0 and the strings are null.
     */
    constructor()

    /**
     * Sets only the id, the name and the location, so parentId and rootId stay 0.
     */
    constructor(folderId: Int, name: String?, location: Int) {
        this.folderId = folderId
        this.name = name
        this.location = location
    }

    /**
     * Runs the three-argument constructor first, then adds parentId and rootId; cardId, realPath
     * and icon keep their defaults.
     */
    constructor(folderId: Int, parentId: Int, rootId: Int, name: String?, location: Int) : this(folderId, name, location) {
        this.parentId = parentId
        this.rootId = rootId
    }
}
