/*
 * Holds the header names, response codes and request or reply field keys used across the app, all
 * as compile-time constants. Because each const val is inlined where it is used, a changed value
 * only reaches callers once they are recompiled. Every key is a plain String and every code a
 * plain Int, so callers compare them or put them into maps themselves.
 */
package com.evnero.frogview.common.constants

object HttpConstants {


    const val Accept = "Accept"            // 接收消息内容
    const val ContentType = "Content-Type" // 消息内容类别
    const val ContentMD5 = "Content-MD5"   // 消息头Base64编码
    const val Authorization = "Authorization" //用于认证信息传递
    const val Host = "Host"                //请求服务端的域名
    /**
     * The header sent under this name is x-date, not the standard Date header.
     */
    const val Date = "x-date"              //消息发送的日期和时间
    const val Source = "Source"
    const val UID = "UID"
    /**
     * There are two success values, 0 here and 200 below, so a reply counts as successful only if
     * the caller compares it against the value its endpoint uses.
     */
    const val SUCCESSCODE = 0               // 请求成功
    const val SUCCESS_RET = 200               // 请求成功
    const val ERROR_INVITEDCODE = 30099               // 邀请码错误

    /**
     * 20001 is separate from the 70001 and 70002 token codes below, so a check against one of them
     * does not match the others.
     */
    const val USER_NOT_LOGIN = 20001               // 登录过期
    /**
     * USER_NOT_BIND and WEIXIN_NOT_BIND are both 20004, so a response with that code matches
     * either one; in a Kotlin when that lists both as separate branches, only the first branch is
     * ever taken.
     */
    const val USER_NOT_BIND = 20004                // 未绑定手机
    const val WEIXIN_NOT_BIND = 20004              // 未绑定手机
    /**
     * NOT_TOKEN and DO_NOT_AUTHORITY are both 70001, so the same response code satisfies either
     * comparison.
     */
    const val NOT_TOKEN = 70001                      // 登录过期
    const val DO_NOT_AUTHORITY = 70001           // 未登录
    const val INVALID_TOKEN = 70002              // 无效token
    const val FILE_NOT_FIND = 50001                    // 文件错误

    /**
     * Value 20; pageIndex, pageSize and pageNum below are only key names and carry no default of
     * their own.
     */
    const val Default_PageSize = 20 // 默认分页大小

    //公共字段
    const val data = "data"
    const val code = "code"

    const val uid = "uid"
    const val name = "name"
    const val folderId = "folderId"
    const val insideFolderId = "insideFolderId"
    const val files = "files"
    const val size = "size"
    const val aspectRatio = "aspectRatio"  //图片比例 eg:16:9
    const val cardId: String = "cardId"
    const val url = "url"
    const val img = "img"
    const val image = "image"
    const val keyword = "keyword"
    const val pageIndex = "pageIndex"
    const val pageSize = "pageSize"
    const val pageNum = "pageNum"
    const val platform = "platform"
    const val oid = "oid"
    const val subFolderId: String = "subFolderId"
    const val description: String = "description"
    const val keywords = "keywords"
    const val applicationid = "applicationid"
    const val cosPath = "cosPath"
    const val key = "key"
    const val lastRequestTime = "lastRequestTime"

    const val id = "id"
    const val parentId = "parentId"
    const val title = "title"
    const val cover = "cover"
    const val memoId = "memoId"
    const val bgColor = "bgColor"
    const val desc = "desc"
    const val remind_time = "remind_time"
    const val memo_time = "memo_time"
    const val bgColorStr = "bgColorStr"
    const val parentUID = "parentUID"
    const val layer = "layer"
    const val label = "label"
    const val labels = "labels"
    const val type = "type"
    const val isSetTop = "isSetTop"
    const val attribute = "attribute"
    const val snapshot = "snapshot"
    const val hash = "hash"
    const val newCardId = "newCardId"
    const val time = "time"
    const val rootId = "rootId"
    const val figureFile = "figureFile"
    const val longitude = "longitude"
    const val website = "website"
    const val inviter = "inviter"
    const val mobilePhoneNumber = "mobilePhoneNumber"
    const val smsCode = "smsCode"
    const val device = "device"
    const val icon = "icon"
    const val age = "age"
    const val sex = "sex"
    const val position = "position"
    const val order = "order"
    const val sort = "sort"
    const val firstCategory = "firstCategory"
    const val secondCategory = "secondCategory"

    const val friendId = "friendId"
    const val friendUID = "friendUID"
    const val alias = "alias"
    const val scrollid = "scrollid"

    //用户信息字段
    const val photo = "photo"
    const val username = "username"
    const val openid = "openid"
    const val faceFeatureFile = "faceFeatureFile"

    //事件字段
    const val payment_method = "payment_method"
    const val traffic_size = "traffic_size"
    /**
     * The string value is discountcode in lowercase, unlike the constant name; themeId maps to
     * themeid and giftType to gift_type in the same way, so what goes on the wire is the value,
     * never the Kotlin name.
     */
    const val discountCode = "discountcode"
    const val quantity = "quantity"
    const val repeatType: String = "repeatType"
    /**
     * repeatType and repeat_type are different strings, as are memoId and memo_id, so picking the
     * wrong one produces a different key.
     */
    const val repeat_type = "repeat_type"
    const val remindTimestamp: String = "remindTimestamp"
    const val invitedCode: String = "invitedCode"
    const val projectId: String = "projectId"
    const val projectName: String = "projectName"
    const val taskName: String = "taskName" //日程名称
    const val from_type = "from_type"
    const val value = "value"

    //团队
    const val is_discovery = "is_discovery"
    const val is_team = "is_team"
    const val memberUID = "memberUID"

    //周报
    const val page = "page"
    const val memberId = "memberId"
    const val startDate = "startDate"
    const val endDate: String = "endDate"
    const val reportId = "reportId"
    const val labelId = "labelId"
    const val completeStatus = "completeStatus"
    const val examinedTaskList = "examinedTaskList"
    const val replyUsedTime = "replyUsedTime"
    const val content = "content"
    const val layout = "layout"
    const val location = "location"
    const val noticeOid = "noticeOid"
    const val scheduleOid = "scheduleOid"

    //统计
    const val start: String = "start"
    const val end: String = "end"
    const val latest: String = "latest"
    const val goods_id = "goods_id"
    const val goods_type: String = "goods_type"
    const val memo_id = "memo_id"
    const val memo_type: String = "memo_type"
    const val reply_to = "reply_to"
    const val condition = "condition"
    const val detailList = "detailList"
    const val folderId_from = "folderId_from"
    const val insideFolderId_from = "insideFolderId_from"
    const val folderId_to = "folderId_to"
    const val insideFolderId_to = "insideFolderId_to"
    const val password = "password"
    const val domain = "domain"
    const val themeId = "themeid"
    const val origin = "origin"

    //search
    const val giftType = "gift_type"
    const val groupId = "groupId"
    const val endTime = "endTime"

    //消息
    const val targetId = "targetId"
    const val targetUid = "targetUid" //目标用户id
    const val event = "event" //消息事件


    //返回字段
    const val success: String = "success"
    /**
     * success and OK are reply values, while msgid and msg_id are two spellings of a message id
     * key that do not match each other.
     */
    const val OK: String = "OK"
    const val msgid: String = "msgid"
    const val msg_id: String = "msg_id"
    const val PLACEHOLDER_NUll = "PLACEHOLDER_NULL"
}
