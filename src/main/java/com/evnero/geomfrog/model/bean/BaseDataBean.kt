/*
 * Each call fills only its own fields, and the rest keep their defaults of 0, false or null, so a
 * zero may mean absent.
 */
package com.evnero.geomfrog.model.bean

/**
 * 通用的返回数据，各接口只用到其中的部分字段
 */
class BaseDataBean {
    var cardId: Int = 0
    var folderId: Int = 0
    var shardId: String? = null
    /** 已用容量（字节） */
    var used: Long = 0
    /** 总容量（字节） */
    var total: Long = 0
    var isFriend: Boolean = false
    /** memo/saveMemo：新建的备忘id */
    var memo_id: String? = null
    /** order/generateOrder：交给支付SDK的订单信息 */
    var orderInfo: String? = null
}
