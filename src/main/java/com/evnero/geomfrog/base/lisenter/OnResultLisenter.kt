/*
 * Declares a generic result callback that gets either a nullable value or an error code and
 * message.
 */
package com.evnero.geomfrog.base.lisenter

interface OnResultLisenter<in T>{
    fun success(t: T?)
    fun error(errorCode:Int,errorMsg:String?)
}
