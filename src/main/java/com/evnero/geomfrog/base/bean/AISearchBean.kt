/*
 * Holds a search response as Gson reads it: an error code, an optional error message, a status
 * string, and a result page of cards with a scroll id.
 */
package com.evnero.geomfrog.base.bean

import com.google.gson.annotations.SerializedName

class AISearchBean {
    /**
     * Under Gson this field binds to the JSON key ErrorCode instead of its own name.
     */
    @SerializedName("ErrorCode")
    var errorCode: Int = 0
    var data: SearchResultBean? = null
    var ErrorInfo: ErrorInfoBean? = null
    var ActionStatus: String? = null

     class AiCardBean {
        var size:Double = 0.0
        var widthheight:Float = 0f
        var cover: String? = null
        var cardid: Int = 0
        var oriname: String? = null
        var name: String? = null
        var source: String? = null
        var sourcedomain: String? = null
    }

    class ErrorInfoBean {
        var message: String? = null
    }

    class SearchResultBean {
        var scrollid: String? = null
        var exafiles: List<AiCardBean>? = null
    }
}
