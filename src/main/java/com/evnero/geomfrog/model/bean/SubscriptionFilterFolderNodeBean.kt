/*
 * Carries a node id, name, cover list and parent id, linking nodes through parentid.
 */
package com.evnero.geomfrog.model.bean

class SubscriptionFilterFolderNodeBean {
    /**
     * 畅享空间节点id
     */
    var nodeid: String? = null

    /**
     * 畅享空间节点名称
     */
    var name: String? = null
    var cover: List<String>? = null

    /**
     * 畅享空间父节点id
     */
    var parentid: String? = null
}
