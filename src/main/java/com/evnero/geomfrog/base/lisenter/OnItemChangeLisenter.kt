/*
 * Declares a one-method callback that hands a count to getCount.
 */
package com.evnero.geomfrog.base.lisenter

interface OnItemChangeLisenter {

    fun getCount(count: Int)
}
