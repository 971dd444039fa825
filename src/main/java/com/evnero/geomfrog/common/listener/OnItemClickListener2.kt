/*
 * Declares a two-method click callback: one method receives the View, the other a view type
 * integer.
 */
package com.evnero.geomfrog.common.listener

import android.view.View

interface OnItemClickListener2 {

    fun setOnItemClick(v: View)

    fun setOnClick(viewType: Int)
}
