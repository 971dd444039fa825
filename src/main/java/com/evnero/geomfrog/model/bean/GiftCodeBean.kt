/*
 * Carries a single gift card code string, null until set.
 */
package com.evnero.geomfrog.model.bean

/**
 * 礼物卡code
 */
class GiftCodeBean {
    var code_Number: String? = null
}
