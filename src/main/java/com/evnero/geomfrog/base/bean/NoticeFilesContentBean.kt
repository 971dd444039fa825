package com.evnero.geomfrog.base.bean

/** What a folder-change notice tells: added, deleted or replaced cards, and the folder (its board, itself and its parent). */
class NoticeFilesContentBean {
    var type: String? = null
    var folderName: String? = null
    var folderId: Int = 0
    var insideFolderId: Int = 0
    var parentId: Int = 0
    var cards: List<CardBean>? = null
}
