package com.evnero.geomfrog.base.bean

/** What a folder-change notice tells: added, deleted or replaced cards, and the folder. */
class NoticeFilesContentBean {
    var type: String? = null
    var folderName: String? = null
    var cards: List<CardBean>? = null
}
