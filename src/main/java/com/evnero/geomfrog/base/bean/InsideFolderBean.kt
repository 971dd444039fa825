/*
 * Serializable, so it can travel inside a FolderBean's insideFolder list when the folder is
 * serialized.
 */
package com.evnero.geomfrog.base.bean

import java.io.Serializable

/** A sub-folder inside a folder. */
class InsideFolderBean : Serializable {
    var folderId: Int = 0
    var parentId: Int = 0
    var rootId: Int = 0
    var name: String? = null
    var cardId: Int = 0
    var source: String? = null
    var updateTime: Long = 0
}
