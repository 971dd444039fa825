/*
 * Describes a website with a description, icon, name, URL and nested Referrer, each under a JSON
 * key of the same name.
 */
package com.evnero.geomfrog.base.bean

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
