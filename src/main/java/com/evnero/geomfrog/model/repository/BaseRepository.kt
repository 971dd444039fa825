/*
 * Holds the steps shared by repository subclasses around each request. It builds request headers
 * from the URL and parameters through AppAuthJavaUtils, and maps either a decoded response or a
 * thrown exception onto Results. Success mapping is overloaded for ApiResponse and ApiResponse2
 * with identical logic. Error mapping sorts throwables into a few categories and logs each through
 * Timber. The class keeps no state.
 */
package com.evnero.geomfrog.model.repository

import com.evnero.geomfrog.common.network.response.ApiResponse
import com.evnero.geomfrog.common.network.response.ApiResponse2
import com.evnero.geomfrog.common.network.response.NetException
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.network.sign.AppAuthJavaUtils
import com.google.gson.JsonParseException
import org.json.JSONException
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException

open class BaseRepository {

    // 获取header
    fun getHeaders(api: String,params: Map<String, Any?>):Map<String,String> {
        val httpSignBeanPost = AppAuthJavaUtils.getHttpSignBeanPost(api, params)
        // Any null field of the sign bean becomes an empty string, so all six headers are always
        // present in the returned map.
        val headers = mapOf(
            "Host" to (httpSignBeanPost.host ?: ""),
            "Accept" to (httpSignBeanPost.accept ?: ""),
            "x-date" to (httpSignBeanPost.date ?: ""),
            "Content-Type" to (httpSignBeanPost.contentType ?: ""),
            "Content-MD5" to (httpSignBeanPost.contentMd5 ?: ""),
            "Authorization" to (httpSignBeanPost.authorization ?: ""),
        )
        return headers
    }
    // 请求成功 处理
    fun <T> handerSuccess(it: ApiResponse<T>): Results<T> {
        // The branch follows the response's own isSucces flag. For example, a decoded body with
        // isSucces false yields NetException.Api built from its responseCode and responseMsg.
        return if (it.isSucces) {
             Results.success(it.responseData,it.responseMsg)
        } else {
            Results.Failure(NetException.Api(it.responseCode, it.responseMsg))
        }
    }

    // 请求成功 处理
    fun <T> handerSuccess(it: ApiResponse2<T>): Results<T> {
        return if (it.isSucces) {
            Results.success(it.responseData,it.responseMsg)
        } else {
            Results.Failure(NetException.Api(it.responseCode, it.responseMsg))
        }
    }

    // 请求失败 异常处理
    fun <T> handerError(it: Throwable): Results<T> {
        // A NetException is returned unchanged, so its own details reach the caller instead of
        // being replaced by a generic message.
        if (it is NetException) { // 自定义异常类
            Timber.i("--- 自定义异常 ---\ne.message = "+it.message)
            return Results.Failure(it)
        } else if (it is SocketTimeoutException || it is ConnectException || it is UnknownHostException) {
            // 网络连接异常
            Timber.i("--- 网络连接异常 ---\ne.message = "+it.message)
            // Timeouts, refused connections and unresolved hosts all collapse into one network
            // message; the original exception text is only logged.
            return Results.Failure(NetException.Other("网络连接异常"))
        } else if (it is JsonParseException || it is JSONException || it is ParseException) {
            // 数据解析异常
            Timber.i("--- 数据解析异常 ---\ne.message = "+it.message)
            return Results.Failure(NetException.Other("数据解析异常"))
        } else if (it is CancellationException) {
            // 操作取消
            Timber.i("--- 操作取消 ---\ne.message = "+it.message)
            // Cancellation is rethrown, not returned as a Failure, so the cancelled coroutine stops.
            throw it
        } else {
            // 其他异常
            Timber.i("--- 未知错误 ---\ne.message = "+it.message)
            // Any throwable not matched above becomes a Failure with an empty message.
            return Results.Failure(NetException.Other(""))
        }
    }
}
