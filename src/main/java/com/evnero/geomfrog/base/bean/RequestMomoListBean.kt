/*
 * Holds a response that carries a Memo list, plus an error code read from ErrorCode, an optional
 * error message and a status.
 */
package com.evnero.geomfrog.base.bean

import com.google.gson.annotations.SerializedName

class RequestMomoListBean {
    @SerializedName("ErrorCode")
    var errorCode: Int = 0
    var ErrorInfo: RequestMomoListBean.ErrorInfoBean? = null
    var data: List<Memo>? = null
    var ActionStatus: String? = null

    class ErrorInfoBean {
        var message: String? = null
    }
}
