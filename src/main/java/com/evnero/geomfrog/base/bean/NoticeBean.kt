package com.evnero.geomfrog.base.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A notice: a team invitation, friend request, shared memo or folder news; its type picks its row. */
class NoticeBean : MultiItemEntity {
    var msg_id: Int = 0
    var type: Int = 0
    var title: String? = null
    var content: String? = null
    var created_at: Long = 0
    var read_status: Int = 0
    var status: Int = 0
    var folderName: String? = null
    var cover: String? = null
    var cards: CardBean? = null
    var user: MyInfoBean? = null
    var memoInfo: Memo? = null
    var username: String? = null
    var photo: String? = null

    override val itemType: Int get() = type
}
