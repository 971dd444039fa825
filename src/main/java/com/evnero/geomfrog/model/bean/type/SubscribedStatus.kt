package com.evnero.geomfrog.model.bean.type

/**
 * Status codes 1, 2 and -1; 0 is not among the three values.
 */
object SubscribedStatus {
    const val subscribed = 1//已订阅
    const val experience = 2//体验版
    const val normal = -1//未登录
}
