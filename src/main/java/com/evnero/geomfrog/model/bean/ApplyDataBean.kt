/*
 * One affairs application, nested as in the returned data: its creation time, kind, creator,
 * approval result and the start and end of its time range.
 */
package com.evnero.geomfrog.model.bean

/**
 * 事务申请
 */
class ApplyDataBean {
    var created_at: Long = 0
    /** 1用车 2请假 3物品领用 */
    var envent: Int = 0
    var approved: ApprovedBean? = null
    var creatorInfo: CreatorInfoBean? = null
    var detail: DetailBean? = null

    //临时使用：是否显示日期头
    var isHeader: Boolean = false

    /** status 1通过 -1拒绝，其他为待审核 */
    class ApprovedBean {
        var status: Int = 0
    }

    class DetailBean {
        var time: TimeBean? = null
    }

    /** 毫秒数的字符串 */
    class TimeBean {
        var start: String? = null
        var end: String? = null
    }
}
