/*
 * A plain holder filled from JSON; any field the reply omits keeps its default of zero or null.
 */
package com.evnero.geomfrog.base.bean

/** A friend or a friend request. */
class NewFriendBean {
    var uid: Int = 0
    var username: String? = null
    var photo: String? = null
    var firstPinyin: String? = null
    var pinyin: String? = null
    var read_status: Int = 0
    var msg_id: Int = 0
    var content: String? = null
}
