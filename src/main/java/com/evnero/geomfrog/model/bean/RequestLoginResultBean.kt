/*
 * Login result holding a uid, which defaults to 0, plus a nullable jwt and unionid.
 */
package com.evnero.geomfrog.model.bean

class RequestLoginResultBean {
    var uid: Int = 0
    var jwt: String? = null
    var unionid: String? = null
}
