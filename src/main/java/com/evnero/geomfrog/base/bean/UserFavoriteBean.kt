/*
 * Holds the user's favorite websites as a nullable WebsiteBean list.
 */
package com.evnero.geomfrog.base.bean

class UserFavoriteBean {
    var userFavorite: List<WebsiteBean> ?= null
}
