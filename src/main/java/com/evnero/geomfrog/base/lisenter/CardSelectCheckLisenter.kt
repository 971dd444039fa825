package com.evnero.geomfrog.base.lisenter

/**
 * Callback carrying a single count to whoever implements it.
 */
interface CardSelectCheckLisenter {
    fun setCount(count: Int)
}
