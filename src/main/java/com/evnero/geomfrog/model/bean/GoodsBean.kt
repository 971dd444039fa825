/*
 * A membership product record: id, amount and price start at 0, and select starts false.
 */
package com.evnero.geomfrog.model.bean

/**
 * 会员商品，金额单位为分
 */
class GoodsBean {
    var id: Int = 0
    var amount: Int = 0
    var price: Int = 0
    var description: String? = null
    /** 每天的价格（元） */
    var everyday: String? = null

    //临时使用
    var select: Boolean = false
}
