package com.evnero.geomfrog.base.lisenter

import android.view.View

interface OnItemClickListener {

    /**
     * Receives the View that was clicked.
     */
    fun setOnItemClick(v: View)
}
