package com.evnero.geomfrog.model.bean.type

/**
 * Gender values are literal display strings, not codes, so comparisons must match that text
 * exactly.
 */
object GenderType {
    //男，女，保密
    val man = "男"
    val woman = "女"
    val secret = "保密"
}
