/*
 * Website entry mapped to and from JSON by Gson; each property uses the key in its annotation, and
 * referrer is a nested Referrer object.
 */
package com.evnero.geomfrog.model.bean

import com.google.gson.annotations.SerializedName

data class WebsiteBean(
        @SerializedName("desc")
        var desc: String,
        @SerializedName("icon")
        var icon: String,
        @SerializedName("name")
        var name: String,
        @SerializedName("referrer")
        var referrer: Referrer,
        @SerializedName("url")
        var url: String
)
