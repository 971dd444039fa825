/*
 * Declares a callback that reports which RecyclerView position was clicked.
 */
package com.evnero.geomfrog.base.lisenter

interface OnRecyclerViewItemClickLisener {
    fun OnItemClick(position: Int)
}
