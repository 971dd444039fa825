/*
 * Runs a suspending Retrofit call and folds every outcome into Results, so callers branch on
 * Success or Failure instead of catching. Each function checks the HTTP status first, then a null
 * body, and then, for the two ApiResponse variants, the ErrorCode through isSucces. Thrown
 * exceptions are logged and mapped to a NetException with a user-facing message, and only
 * cancellation escapes. The three functions repeat the same catch mapping, so a change to one
 * should be copied to the others.
 */
package com.evnero.geomfrog.common.network.response

import com.google.gson.JsonParseException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException

import org.json.JSONException

import retrofit2.Response

import timber.log.Timber

/**
 * 执行请求并把 ApiResponse 转换为 Results，异常统一转换为 NetException
 */
suspend fun <T> processApiResponse(request: suspend () -> Response<ApiResponse<T>>): Results<T> {
    try {
        val response = request()
        return when {
            // A 2xx status still needs the body checked. For example, HTTP 200 with ErrorCode 1001
            // becomes Failure(Api(1001, msg)), while a non-2xx status such as 404 becomes
            // Http(404, message) below.
            response.isSuccessful -> {
                val data = response.body()
                // A missing body is null here, and response.message() is the HTTP reason phrase,
                // used as the Other message.
                if (data != null) {
                    if (data.isSucces()) {
                        Results.success(data.getResponseData(), data.getResponseMsg())
                    } else {
                        Results.failure(NetException.Api(data.getResponseCode(), data.getResponseMsg()))
                    }
                } else {
                    Results.failure(NetException.Other(response.message()))
                }
            }
            else -> {
                Results.failure(NetException.Http(response.code(), response.message()))

            }
        }
    } catch (e: Exception) {
        Timber.i("---e异常 ---\ne.message = ${e.message}")
        // NetException is matched first so a thrown Api or Http error keeps its code. Only
        // Exception is caught, not Error. Cancellation is rethrown.
        val error = when (e) {
            is NetException -> e
            is SocketTimeoutException, is ConnectException, is UnknownHostException -> NetException.Other("网络连接异常")
            is JsonParseException, is JSONException, is java.text.ParseException -> NetException.Other("数据解析异常")
            is CancellationException -> throw e
            else -> NetException.Other("未知异常请重启App或者刷新当前页面")
        }
        return Results.failure(error)
    }
}

/**
 * 执行请求并以字符串形式返回响应体
 */
suspend fun <T> processApiResponseJson(request: suspend () -> Response<T>): Results<String> {
    try {
        val response = request()
        return when {
            response.isSuccessful -> {
                val data = response.body()
                if (data != null) {
                    // The result is whatever T.toString() returns. No parsing or ErrorCode check
                    // happens here, so a body carrying a non-zero code still counts as success.
                    Results.success(data.toString(), "")
                } else {
                    Results.failure(NetException.Other(response.message()))
                }
            }
            else -> {
                Results.failure(NetException.Http(response.code(), response.message()))

            }
        }
    } catch (e: Exception) {
        Timber.i("-----e.message = ${e.message}")
        // Uses the same mapping as processApiResponse, including the rethrow of cancellation, so a
        // cancelled coroutine is not reported as a failure.
        val error = when (e) {
            is NetException -> e
            is SocketTimeoutException, is ConnectException, is UnknownHostException -> NetException.Other("网络连接异常")
            is JsonParseException, is JSONException, is java.text.ParseException -> NetException.Other("数据解析异常")
            is CancellationException -> throw e
            else -> NetException.Other("未知异常请重启App或者刷新当前页面")
        }
        return Results.failure(error)
    }
}

/**
 * 执行请求并把 ApiResponse2 转换为 Results，异常统一转换为 NetException
 */
suspend fun <T> processApiResponse2(request: suspend () -> Response<ApiResponse2<T>>): Results<T> {
    try {
        val response = request()
        return when {
            response.isSuccessful -> {
                val data = response.body()
                if (data != null) {
                    // isSucces only checks ErrorCode, and the Success message is always empty
                    // because ApiResponse2 has no message field.
                    if (data.isSucces()) {
                        Results.success(data.getResponseData(), data.getResponseMsg())
                    } else {
                        Results.failure(NetException.Api(data.getResponseCode(), data.getResponseMsg()))
                    }
                } else {
                    Results.failure(NetException.Other(response.message()))
                }
            }
            else -> {
                Results.failure(NetException.Http(response.code(), response.message()))

            }
        }
    } catch (e: Exception) {
        Timber.i("---e异常 ---\ne.message = ${e.message}")
        // Uses the same exception mapping as the other two functions.
        val error = when (e) {
            is NetException -> e
            is SocketTimeoutException, is ConnectException, is UnknownHostException -> NetException.Other("网络连接异常")
            is JsonParseException, is JSONException, is java.text.ParseException -> NetException.Other("数据解析异常")
            is CancellationException -> throw e
            else -> NetException.Other("未知异常请重启App或者刷新当前页面")
        }
        return Results.failure(error)
    }
}
