package com.evnero.geomfrog.model.bean.type

/**
 * Product kind keys vip, renewal and subscription, each equal to its name.
 */
object GoodsType {
    const val vip = "vip"
    const val renewal = "renewal"//续费
    const val subscription = "subscription"
}
