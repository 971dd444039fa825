package com.evnero.geomfrog.model.bean.type

/**
 * Non-const string keys from username to token; every value equals its constant name, including
 * the short loc and desc.
 */
object UserType {
    val username= "username"

    val signature= "signature"

    val email= "email"

    val job= "job"

    val sex= "sex"

    val region= "region"

    val birthday= "birthday"

    val cancellation= "cancellation"

    val photo= "photo"

    val remark= "remark"

    val delete= "delete"

    val loc= "loc"

    val desc= "desc"

    val token= "token"
}
