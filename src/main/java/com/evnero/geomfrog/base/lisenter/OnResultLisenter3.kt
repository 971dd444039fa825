/*
 * Declares a result callback with a non-null success value, message-only errors and byte progress
 * reporting.
 */
package com.evnero.geomfrog.base.lisenter

interface OnResultLisenter3<in T> {
    fun success(t: T)
    fun error(errorMsg: String?)
    fun setProgressRate(totalBytes: Long, currentBytes: Long)
}
