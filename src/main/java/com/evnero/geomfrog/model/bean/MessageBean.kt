/*
 * Holds one message record and turns it into a list item kind for a multi-type adapter through
 * itemType. The itemType getter writes back into msgType: any value above 7 is first reset to
 * Common, then a positive extType in content_ext can replace it with a file, team or subscription
 * kind. Nested beans carry the extended content, including comment text and images with the
 * commented card's info.
 */
package com.evnero.geomfrog.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class MessageBean : Serializable, MultiItemEntity {
    var _id: String? = null
    var uid: Int = 0
    var msgType: Int = 0
    var msgid: Long = 0
    var other_status: Int = 0
    var read_status: Boolean = false
    var content: String? = null
    var creatorInfo: CreatorInfoBean? = null
    var title: String? = null
    var created_at: Long = 0

    var content_ext: ContentBean? = null

    override val itemType: Int
        get() {
            // Reading itemType changes msgType, so the stored value is normalized after the first
            // read; for example, msgType 9 becomes Common (1).
            if (msgType > 7) msgType = MessageTypeBean.Common

            val type = content_ext?.extType ?: 0
            if (type > 0) {
                // A listed extType wins over msgType; for example, extType 56 gives File_Comment
                // (103). An unlisted code such as 5 keeps the msgType normalized above, so a later
                // read gives the same result while extType stays unchanged.
                msgType = when(type) {
                    10 -> MessageTypeBean.File_Add //卡片添加
                    18 -> MessageTypeBean.Team_Invite //邀请加入团队
                    56 -> MessageTypeBean.File_Comment //评论
                    2 -> MessageTypeBean.File_Share //分享
                    11 -> MessageTypeBean.File_Delete //卡片删除
                    111 -> MessageTypeBean.Subscription_Update //订阅
                    else -> msgType
                }
            }

            return msgType
        }

    class ContentBean : Serializable {
        var extends: String? = null

        var cards: List<CardBean>? = null

        var extType: Int = 0
        var name: String? = null
        var foldername: String? = null
        var rootId: Int = 0
        var folderId: Int = 0
        var foldercover: String? = null
        var icon: String? = null

        var commentInfo: CommentInfoBean? = null
    }

    class CommentInfoBean : Serializable {
        var cardInfo: CardInfoBean? = null

        var txt: String? = null
        var commentId: Int = 0
        var img: List<String>? = null
    }

    class CardInfoBean : Serializable {
        var icon: String? = null
        var name: String? = null
        var cardId: Int = 0
    }
}
