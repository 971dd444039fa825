/*
 * A coupon's code, amount and validity; each defaults to null or zero.
 */
package com.evnero.geomfrog.model.bean

/**
 * 优惠券：优惠金额（分）和有效期（毫秒）
 */
class DiscountBean {
    var code: String? = null
    var discount: Int = 0
    var validate_time: Long = 0
}
