/*
 * One banner, carrying only the address of its image.
 */
package com.evnero.geomfrog.model.bean

/**
 * 广告横幅
 */
class AdBean {
    var imgUrl: String? = null
}
