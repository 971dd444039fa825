package com.evnero.geomfrog.model.bean.type

/**
 * Non-const keys get and verify, each equal to its name.
 */
object SmsCodeType {
    val get= "get"
    val verify= "verify"
}
