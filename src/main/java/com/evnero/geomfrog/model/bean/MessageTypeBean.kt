package com.evnero.geomfrog.model.bean

/** 消息类型 */
class MessageTypeBean {
    /**
     * Values 1 to 7 come straight from msgType. The others are reached only through the extType
     * mapping in MessageBean.itemType.
     */
    companion object {
        const val Common = 1 //普通消息
        const val Friend_Apply = 2 //申请加友
        const val Friend_Add = 3 //同意加友
        const val Share = 4 //分享内容

        const val Folder = 5 //文件夹
        const val File = 6 //文件
        const val Memo_Share = 7 //分享笔记

        const val Subscription_Update = 10 //订阅
        const val File_Add = 100 //文件 - 添加
        const val Team_Invite = 101 //文件 - 团队邀请
        const val File_Delete = 102 //文件 - 删除
        const val File_Comment = 103 //文件 - 评论
        const val File_Share = 104 //文件 - 分享
        const val Folder_Share = 105 //文件夹 - 分享
    }
}
