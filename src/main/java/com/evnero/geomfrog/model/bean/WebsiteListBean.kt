/*
 * One website category: a name plus its WebsiteBean entries, which may be null.
 */
package com.evnero.geomfrog.model.bean

/**
 * 网站分类：分类名和其下的网站
 */
class WebsiteListBean {
    var name: String? = null
    var list: List<WebsiteBean>? = null
}
