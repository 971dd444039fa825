/*
 * Holds the outcome of a request: Success has the data and an optional message, and Failure has a
 * NetException. The factory methods widen both to Results<T>.
 */
package com.evnero.geomfrog.common.network.response

sealed class Results<out T> {
    data class Success<out T>(val data: T, val msg: String? = null) : Results<T>()
    data class Failure(val error: NetException) : Results<Nothing>()

    companion object {
        fun<T> success(result: T, msg: String? = null): Results<T> = Success(result, msg)
        fun<T> failure(error: NetException): Results<T> = Failure(error)
    }
}
