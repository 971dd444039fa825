package com.evnero.geomfrog.base.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A public folder shown in discovery, with a few of its cards. */
class DiscoveryFolderBean : MultiItemEntity {
    var folderId: Int = 0
    var name: String? = null
    var cover: String? = null
    var cards: List<CardBean>? = null
    var owner: MyInfoBean? = null
    var fileCount: Int = 0
    var updateTime: Long = 0
    override var itemType: Int = 0
}
