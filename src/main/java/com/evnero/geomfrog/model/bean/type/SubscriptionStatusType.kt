package com.evnero.geomfrog.model.bean.type

/**
 * subscribe and experience use the same codes, 1 and 2, as SubscribedStatus.
 */
object SubscriptionStatusType {
    const val subscribe = 1//已订阅
    const val overdue = -1//已逾期
    const val unSubscribe = 0//未订阅
    const val experience = 2//体验
}
