/*
 * Describes one subscription folder heading on the home page, with its SubscriptionContentBean
 * children, creator, subscription period, update logs and cache statistics. The heading and its
 * nested StatisticsBean and DateTimeBean are Serializable, so the whole object can be serialized
 * as long as CreatorInfoBean and SubscriptionUpdateLogsBean are serializable too. Note that
 * created_at is a String here, while updated_at is a Long.
 */
package com.evnero.geomfrog.model.bean

import java.io.Serializable

/**
 * 主页订阅文件夹标题信息
 */
class SubscriptionInfoBean : Serializable {
    /**
     * 文件夹主题信息
     */
    var subscribed_status = 0
    var status = false
    var _id: String? = null
    var theme_id: String? = null
    var theme_name: String? = null
    var theme_desc: String? = null
    /**
     * Declared val with a null initializer, so Kotlin code cannot assign it after construction.
     */
    val theme_cover: List<String>? = null
    /**
     * Integer price field, kept apart from the Double price below.
     */
    var floor_price = 0

    /**
     * 文件夹具体内容
     */
    var content: List<SubscriptionContentBean>? = null

    /**
     *  节点层级
     */
    var nodeNum = 1

    /**
     * file分pageSize
     */
    var page = 0

    /**
     * 订阅过期时间
     */
    var subscribed_period: DateTimeBean? = null

    /**
     * Team定值
     */
    var uid = 0

    /**
     *  是否展开
     */
    var isExpanded = false

    /**
     * 是否已经加载
     */
    var isLoad = false

    /**
     *  创建者
     */
    var creator: CreatorInfoBean? = null

    /**
     *  创建者Inbox
     */
    var creatorInfo: CreatorInfoBean? = null

    /**
     *  创建时间
     */
    var created_at: String? = null

    /**
     * 更新时间
     */
    var updated_at: Long = 0

    /**
     * 推送日志
     */
    var update_logs: List<SubscriptionUpdateLogsBean>? = null

    /**
     * 缓存
     */
    var statistics: StatisticsBean? = null

    /**
     * 推送当前数量
     */
    var content_count = 0

    /**
     * 价格
     */
    var price = 0.0

    /**
     * Nested cache statistics; size and fileCount both default to zero.
     */
    class StatisticsBean : Serializable {
        /**
         * 缓存大小
         */
        var size: Long = 0

        /**
         * 缓存文件数（通过content_count替代）
         */
        var fileCount: Long = 0
    }

    /**
     * Keeps the period's start and end as raw strings; nothing here parses or checks them.
     */
    class DateTimeBean : Serializable {
        var start: String? = null
        var end: String? = null
    }
}
