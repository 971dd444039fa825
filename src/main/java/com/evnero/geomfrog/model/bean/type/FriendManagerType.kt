package com.evnero.geomfrog.model.bean.type

/**
 * Non-const string keys for friend actions; unlike const values they cannot appear in annotation
 * arguments.
 */
object FriendManagerType {
    val add = "add"
    val delete = "delete"
    val request = "request"
    val get = "get"
    val check = "check"
    val search= "search"
}
