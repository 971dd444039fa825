/*
 * Holds two nullable mutable lists of SubscriptionContentBean, named folder and nodes.
 */
package com.evnero.geomfrog.model.bean

class RequestSubscriptionFillerFolderBean {
    var folder: MutableList<SubscriptionContentBean>? = null
    var nodes: MutableList<SubscriptionContentBean>? = null
}
