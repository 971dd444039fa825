/*
 * Declares a fun interface, so a Kotlin lambda can serve as this view-click callback.
 */
package com.evnero.geomfrog.common.listener

import android.view.View

fun interface OnItemClickListener {

    fun setOnItemClick(v: View)
}
