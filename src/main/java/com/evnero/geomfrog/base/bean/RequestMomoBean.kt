package com.evnero.geomfrog.base.bean

/**
 * Same envelope as RequestMomoListBean, but data holds one Memo instead of a list.
 */
class RequestMomoBean {
    var ErrorCode: Int = 0
    var ErrorInfo: ErrorInfoBean? = null
    var data: Memo? = null
    var ActionStatus: String? = null

    class ErrorInfoBean {
        var message: String? = null
    }
}
