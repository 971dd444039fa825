package com.evnero.geomfrog.model.bean.type

/**
 * Non-const login method keys; each value equals its constant's name.
 */
object LoginType {
    //pwd（密码）smscode（短信验证码）unionid （unionid）appleid（appleid）
    val pwd = "pwd"
    val smscode= "smscode"
    val unionid = "unionid"
    val appleid = "appleid"
}
