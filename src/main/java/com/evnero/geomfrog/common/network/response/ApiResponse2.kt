/*
 * Uses the same reply shape without an error-info object, so success still means ErrorCode zero,
 * but the message is always an empty string.
 */
package com.evnero.geomfrog.common.network.response

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 只含错误码和数据的返回结构
 */
data class ApiResponse2<T>(
    val ErrorCode: Int,
    val data: T
) : BaseResponse<T>() {
    override fun isSucces() = ErrorCode == 0

    override fun getResponseData() = data

    override fun getResponseCode() = ErrorCode

    override fun getResponseMsg() = ""
}
