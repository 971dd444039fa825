package com.evnero.geomfrog.base.bean

/** A feedback report and its replies. */
class AdviceBean {
    var id: Int = 0
    var content: String? = null
    var image: String? = null
    var condition: Int = 0
    var createTime: Double = 0.0
    var reporterInfo: MyInfoBean? = null
    var replyList: List<AdviceBean>? = null
}
