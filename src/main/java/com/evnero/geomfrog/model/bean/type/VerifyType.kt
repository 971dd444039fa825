package com.evnero.geomfrog.model.bean.type

/**
 * Lowercase keys, so Unionid and AppleId match LoginType's unionid and appleid values.
 */
object VerifyType {
    const val Phone = "phone"
    const val Unionid = "unionid"
    const val AppleId = "appleid"
}
