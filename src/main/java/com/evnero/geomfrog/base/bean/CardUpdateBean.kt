package com.evnero.geomfrog.base.bean

/** News of a folder: who added cards, when, and which. */
class CardUpdateBean {
    var userInfo: MyInfoBean? = null
    var detail: List<CardBean>? = null
    var folderName: String? = null
    var type: String? = null
    var created_at: String? = null
    var insideFolderId: Int = 0
    var parentId: Int = 0
    var folderId: Int = 0
}
