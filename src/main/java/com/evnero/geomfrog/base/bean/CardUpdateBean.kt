package com.evnero.geomfrog.base.bean

/** News of a folder: who added cards, when, and which. */
class CardUpdateBean {
    var userInfo: MyInfoBean? = null
    var detail: List<CardBean>? = null
    var folderName: String? = null
    var type: Int = 0
    var created_at: Long = 0
}
