/*
 * Defines the integer codes 1 to 7 for notice kinds as constants in a companion object.
 */
package com.evnero.geomfrog.base.bean

class NoticeTypeBean {
    companion object {
        const val COMMON = 1 //普通消息
        const val ADD_FRIEND = 2 //转发好友请求
        const val TEAM_MESSAGE = 3 //只是新团队简介
        const val SHARE_MEMO = 4 //发送给别人的东西
        const val ADD_TEAM_SUCCESS = 5 //进团队成功
        const val ADD_FRIEND_SUCCESS = 6 //添加好友成功
        const val FOLDER_FILES = 7 //文件夹卡片
    }
}
