/*
 * Holds a response that carries one Memo, plus an error code, an optional error message and a
 * status string.
 */
package com.evnero.geomfrog.base.bean

import com.google.gson.annotations.SerializedName

class RequestMomoBean {
    @SerializedName("ErrorCode")
    var errorCode: Int = 0
    var ErrorInfo: ErrorInfoBean? = null
    var data: Memo? = null
    var ActionStatus: String? = null

    class ErrorInfoBean {
        var message: String? = null
    }
}
