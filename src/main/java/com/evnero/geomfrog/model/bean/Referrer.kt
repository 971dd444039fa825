package com.evnero.geomfrog.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 推荐人
 */
data class Referrer(

	@field:SerializedName("name")
	var name: String,

	@field:SerializedName("recommendation")
	var recommendation: String
)
