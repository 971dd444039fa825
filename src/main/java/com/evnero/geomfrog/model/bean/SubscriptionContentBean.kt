/*
 * Describes one subscription folder or file node that can nest further nodes of the same type
 * through content. It also carries the expansion, bottom-position and load flags used when the
 * node is drawn in a tree. It is Serializable, so the whole nested content list travels with it as
 * long as SubscriptionSourceBean is serializable too. Identity rests on _id alone, so sets and
 * maps treat two beans with the same _id as one entry whatever their other fields hold.
 */
package com.evnero.geomfrog.model.bean

import java.io.Serializable

/**
 * 订阅文件内容
 */
class SubscriptionContentBean : Serializable {
    /**
     * 订阅文件夹id
     */
    var _id: String? = null

    /**
     *节点id
     */
    var themeId: String? = null

    /**
     * 节点下载量
     */
    var fileCount: Long = 0

    /**
     * 是否是最后一个节点
     */
    var isBottom = false

    /**
     * 是否对第一级展开状态
     */
    var isExpanded = false

    /**
     * 是否已加载(用于控制rootNodeTop)
     */
    var isLoad = false

    /**
     * 是否是根节点（用于添加rootTopNode，最新变更，和主页风格一致）
     */
    var isRootBottom = false

    /**
     *是否是爷爷节点的最后一个
     */
    var isGrandMomBottom = false

    /**
     *是否是父节点的最后一个
     */
    var isParentBottom = false

    /**
     * 存放_id,无实际含义
     */
    var ids: ArrayList<String> = ArrayList()

    /**
     * 节点级别
     */
    var nodeNum = 1

    /**
     * 存放根节点_id
     */
    var indexRootId: String? = null

    /**
     * file分pageSize
     */
    var page = 0
    /**
     * Display name of the folder or file; null until filled in.
     */
    var name: String? = null
    var format: List<String>? = null
    var key: List<String>? = null
    var cover: List<String>? = null

    /**
     * 是否有密码
     */
    var lock = false

    /**
     * 文件夹内文件
     */
    var content: List<SubscriptionContentBean>? = null

    /**
     * 当前缓存/推送的文件数
     */
    var content_count = 0

    /**
     * 创建时间
     */
    var created_at: Long = 0
    var labels: List<String>? = null

    /**
     * 文件夹类型
     */
    var style = 0

    /**
     * 父节点id
     */
    var parentid: String? = null
    var subscribed_status = 0
    var desc: String? = null

    /**
     * es信息
     */
    var _index: String? = null
    /**
     * Nested source record that sits beside _index.
     */
    var _source: SubscriptionSourceBean? = null
    override fun equals(other: Any?): Boolean {
        // Any other type, including null, returns false; otherwise only _id is compared, and
        // Kotlin's nullable String equals counts two null ids as equal.
        val bean = other as? SubscriptionContentBean ?: return false
        return _id.equals(bean._id)
    }

    override fun hashCode(): Int {
        // A null _id hashes to 0, which agrees with equals treating two null ids as equal, so
        // equal beans always share a hash code.
        return _id?.hashCode() ?: 0
    }
}
