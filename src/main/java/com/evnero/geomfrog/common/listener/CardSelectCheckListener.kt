/*
 * Declares a callback that reports a selected card count.
 */
package com.evnero.geomfrog.common.listener

interface CardSelectCheckListener {
    fun setCount(count: Int)
}
