/*
 * Holds one comment: its id, creation time and author, plus content made of text, an image list
 * and an optional reply target with name, uid and photo.
 */
package com.evnero.geomfrog.model.bean

/**
 * Package: com.evnero.geomfrog.model.bean
 * FileName: CommentBean
 * Add: 评论数据bean
 */
class CommentBean {
    var id: Long = 0
    var content: ContentBean? = null
    var created_at: Long = 0
    var creatorInfo: CreatorInfoBean? = null

    class ContentBean {
        var txt: String? = null
        var img: List<String>? = null
        var reply_to: ReplyBean? = null
    }

    class ReplyBean {
        var name: String? = null
        var uid: Int = 0
        var photo: String? = null
    }
}
