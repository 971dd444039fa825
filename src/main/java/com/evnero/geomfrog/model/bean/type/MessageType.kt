package com.evnero.geomfrog.model.bean.type

/**
 * Integer message codes in two ranges, 1 to 7 and 100 to 104; File_Add is 100, below Team_Invite
 * at 101, so values do not follow declaration order.
 */
object MessageType {
    //1：普通消息；3：好友添加；4：分享文件夹通知；
    const val Common = 1
    const val Friend_Apply = 2
    const val Friend_Add = 3
    const val Share = 4
    const val Folder = 5
    const val File = 6
    const val Memo_Share = 7
    const val Team_Invite = 101
    const val File_Add = 100
    const val File_Delete = 102
    const val File_Comment = 103
    const val File_Share = 104
}
