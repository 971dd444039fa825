/*
 * One feedback picture cell, where state decides which of url and uriPath it uses.
 */
package com.evnero.geomfrog.model.bean

/**
 * 反馈图片格子。state 0：添加项；1：网络图片url；2：本地图片uriPath
 */
class AdviceImageBean {
    var state: Int = 0
    var url: String? = null
    var uriPath: String? = null

    constructor(state: Int) {
        this.state = state
    }

    constructor(state: Int, uriPath: String?) {
        this.state = state
        this.uriPath = uriPath
    }

    /**
     * Argument order alone tells this apart from the (state, uriPath) constructor; url first sets
     * the network address.
     */
    constructor(url: String?, state: Int) {
        this.url = url
        this.state = state
    }
}
