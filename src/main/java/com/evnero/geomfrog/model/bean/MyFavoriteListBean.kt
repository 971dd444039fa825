/*
 * Wraps a list of favorite websites, each with a name, icon and url.
 */
package com.evnero.geomfrog.model.bean

/**
 * 用户收藏的网站
 */
class MyFavoriteListBean {
    var favorite: List<FavoriteWebsiteBean>? = null

    class FavoriteWebsiteBean {
        var name: String? = null
        var icon: String? = null
        var url: String? = null
    }
}
