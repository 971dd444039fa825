package com.evnero.geomfrog.common.listener

import android.view.View

interface OnItemClickListener {

    /**
     * Receives the View that was clicked.
     */
    fun setOnItemClick(v: View)
}
