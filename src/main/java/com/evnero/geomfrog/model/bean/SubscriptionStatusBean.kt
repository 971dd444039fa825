package com.evnero.geomfrog.model.bean

/**
 * 订阅状态
 */
class SubscriptionStatusBean
