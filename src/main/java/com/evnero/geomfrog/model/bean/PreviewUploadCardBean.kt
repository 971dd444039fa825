/*
 * A card waiting for upload: its name, path, target folder, team flag and labels, which start
 * empty.
 */
package com.evnero.geomfrog.model.bean

class PreviewUploadCardBean {
    var name: String? = null
    var path: String? = null
    var folderId: Int = 0
    var isTeam: Boolean = false
    var folderName: String? = null
    var labels: List<String> = ArrayList()
}
