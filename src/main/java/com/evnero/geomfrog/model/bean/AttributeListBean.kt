/*
 * Groups the SubscriptionAttributeBean values under one attribute's id and name; children may be
 * null.
 */
package com.evnero.geomfrog.model.bean

/**
 * 订阅筛选的一类属性和它的取值
 */
class AttributeListBean {
    var id: String? = null
    var name: String? = null
    var children: MutableList<SubscriptionAttributeBean>? = null
}
