/*
 * The source part of a subscription search hit, which implements Serializable; created_at,
 * fileCount and nodesCount start at 0, and the text fields may stay null.
 */
package com.evnero.geomfrog.model.bean

import java.io.Serializable

/**
 * 订阅内容搜索结果的 _source
 */
class SubscriptionSourceBean : Serializable {
    var name: String? = null
    var desc: String? = null
    var cover: List<String>? = null
    var created_at: Long = 0
    var fileCount: Long = 0
    var nodesCount: Int = 0
    /** 父节点id */
    var parentid: String? = null
    var rootid: String? = null
}
