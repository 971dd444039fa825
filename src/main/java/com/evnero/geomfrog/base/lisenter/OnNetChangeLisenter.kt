/*
 * Declares a callback that delivers a network state as a Boolean flag.
 */
package com.evnero.geomfrog.base.lisenter

interface OnNetChangeLisenter {
    fun onNetChang(netState: Boolean)
}
