package com.evnero.geomfrog.base.bean

/** A user found by phone number. */
class SearchUserBean {
    var uid: Int = 0
    var username: String? = null
    var photo: String? = null
    var isFriend: Boolean = false
    var members: Boolean = false
}
