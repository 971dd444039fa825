/*
 * Pairs a folder id with a name, and its only constructor requires both.
 */
package com.evnero.geomfrog.base.bean

class SimpleFolderBean {
    var folderId: Int = 0
    var name: String? = null

    constructor(name: String?, folderId: Int) {
        this.folderId = folderId
        this.name = name
    }
}
