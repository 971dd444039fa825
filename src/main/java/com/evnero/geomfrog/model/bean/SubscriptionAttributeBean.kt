package com.evnero.geomfrog.model.bean

/**
 * 订阅筛选的一个属性值。选中列表用equals比较，所以是data class
 */
data class SubscriptionAttributeBean(
    var name: String? = null,
    var value: String? = null
)
