package com.evnero.geomfrog.model.event

/**
 * 刷新订阅信息事件
 */
class RefreshSubscriptionEvent (var flag: Boolean)
