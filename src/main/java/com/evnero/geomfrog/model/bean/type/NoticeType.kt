package com.evnero.geomfrog.model.bean.type

/**
 * Non-const notice action keys, from get to friend, each equal to its name.
 */
object NoticeType {
    val get = "get"
    val read = "read"
    val mark = "mark"
    val delete = "delete"
    val friend = "friend"
}
