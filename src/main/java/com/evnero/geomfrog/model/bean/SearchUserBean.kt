/*
 * One user search hit; userid starts at 0 and isFriend starts false until set.
 */
package com.evnero.geomfrog.model.bean

/**
 * 搜索到的用户
 */
class SearchUserBean {
    var userid: Int = 0
    var name: String? = null
    var username: String? = null
    var photo: String? = null
    var isFriend: Boolean = false
}
