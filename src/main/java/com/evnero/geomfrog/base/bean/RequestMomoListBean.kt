package com.evnero.geomfrog.base.bean

class RequestMomoListBean {
    var ErrorCode: Int = 0
    var ErrorInfo: RequestMomoListBean.ErrorInfoBean? = null
    var data: List<Memo>? = null
    var ActionStatus: String? = null

    /**
     * Separate from RequestMomoBean's ErrorInfoBean, though both hold only a message.
     */
    class ErrorInfoBean {
        var message: String? = null
    }
}
