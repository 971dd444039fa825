/*
 * Wraps one nullable _id string for a subscription share request.
 */
package com.evnero.geomfrog.model.bean

class RequestShareSubscriptionBean {
    /**
     * _id : 5c6c6667ba7232d895aa8e7b
     */

    var _id: String? = null
}
