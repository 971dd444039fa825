/*
 * Defines three failure kinds, all of them IOExceptions: Api carries the server's ErrorCode, Http
 * carries the HTTP status, and Other carries only a message.
 */
package com.evnero.geomfrog.common.network.response

import java.io.IOException

sealed class NetException(override val message: String?) : IOException(message) {
    data class Api(val code: Int, override val message: String? = null) : NetException(message)
    data class Http(val code: Int, override val message: String? = null) : NetException(message)
    data class Other(override val message: String? = null) : NetException(message)
}
