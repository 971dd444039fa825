package com.evnero.geomfrog.model.bean.type

/**
 * Payment channel keys; weixin_pay's value is "wechat_app", not its constant name.
 */
object PayType {
    const val alipay_app = "alipay_app"
    const val weixin_pay = "wechat_app"
}
