/*
 * The update record of one subscription. Gson matches each field by its name as written,
 * snake_case included. The outer class and both nested types implement Serializable, and isLast
 * starts false on every card.
 */
package com.evnero.geomfrog.model.bean

import java.io.Serializable

/**
 * 订阅的更新记录
 */
class SubscriptionUpdateLogsBean : Serializable {
    var title: String? = null
    var theme_id: String? = null
    var theme_name: String? = null
    var created_at: Long = 0
    var update_count: Int = 0
    var update_value: UpdateValueBean? = null
    var update_cards: List<UpdateCardBean>? = null
    var creatorInfo: CreatorInfoBean? = null

    /** 更新的时间范围（毫秒） */
    class UpdateValueBean : Serializable {
        var start: Long = 0
        var end: Long = 0
    }

    class UpdateCardBean : Serializable {
        var icon: String? = null
        var count: Int = 0
        /** 只在客户端用：是否为显示的最后一张 */
        var isLast: Boolean = false
    }
}
