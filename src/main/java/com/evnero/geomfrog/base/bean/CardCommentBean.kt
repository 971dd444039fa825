package com.evnero.geomfrog.base.bean

/** A comment on a card and who wrote it. */
class CardCommentBean {
    var id: Int = 0
    var content: String? = null
    var createTime: Long = 0
    var userInfo: MyInfoBean? = null
}
