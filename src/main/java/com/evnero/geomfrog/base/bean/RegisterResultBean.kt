package com.evnero.geomfrog.base.bean

/** What registering returns: the new user's id. */
class RegisterResultBean {
    var uid: String? = null
}
