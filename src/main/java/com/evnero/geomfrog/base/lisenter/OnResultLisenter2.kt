/*
 * Declares a generic result callback whose success also carries an integer code.
 */
package com.evnero.geomfrog.base.lisenter

interface OnResultLisenter2<in T>{
    fun success(code:Int, t: T?)
    fun error(errorCode:Int,errorMsg:String?)
}
