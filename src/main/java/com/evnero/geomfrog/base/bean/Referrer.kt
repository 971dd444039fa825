/*
 * Data class that keeps name and recommendation strings under JSON keys with the same names.
 */
package com.evnero.geomfrog.base.bean

import com.google.gson.annotations.SerializedName

data class Referrer(
    @SerializedName("name")
    var name: String,
    @SerializedName("recommendation")
    var recommendation: String
)
