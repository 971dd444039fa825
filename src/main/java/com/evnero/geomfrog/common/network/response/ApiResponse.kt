/*
 * Wraps a server reply where an ErrorCode of zero means success. It exposes the code, the data and
 * the message from ErrorInfo through the BaseResponse accessors.
 */
package com.evnero.geomfrog.common.network.response

import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * 接口返回的通用结构：错误码、错误信息和数据
 */
data class ApiResponse<T>(
    val ErrorCode: Int,
    val ErrorInfo: ErrorInfoBean,
    val data: T
) : BaseResponse<T>() {
    override fun isSucces() = ErrorCode == 0

    override fun getResponseData() = data

    override fun getResponseCode() = ErrorCode

    // 反序列化时 ErrorInfo 可能缺失
    override fun getResponseMsg() = ErrorInfo?.message.toString()

    class ErrorInfoBean {
        var message: String? = null
    }

}
