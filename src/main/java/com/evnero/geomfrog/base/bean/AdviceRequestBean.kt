/*
 * Wraps a single AdviceBean under data, which is null until set.
 */
package com.evnero.geomfrog.base.bean

class AdviceRequestBean {
    var data: AdviceBean? = null
}
