/*
 * A plain friend record: uid defaults to 0, and each text field may stay null.
 */
package com.evnero.geomfrog.model.bean

/**
 * 好友
 */
class FriendBean {
    var uid: Int = 0
    var name: String? = null
    var photo: String? = null
    var remark: String? = null
    /** 名字的拼音，客户端计算 */
    var pinyin: String? = null
    /** 通讯录分组用的首字母，客户端计算 */
    var firstPinyin: String? = null
}
