/*
 * A linked picture, carrying only the address of its cover.
 */
package com.evnero.geomfrog.model.bean

/**
 * 关联图片
 */
class AssociateBean {
    var cover: String? = null
}
