package com.evnero.geomfrog.base.bean

/** What creating a folder or a sub-folder returns. */
class CreateFolderBean {
    var folderId: Int = 0
    var parentId: Int = 0
    var rootId: Int = 0
    var name: String? = null
}
