package com.evnero.geomfrog.base.utils

import android.view.View

/** Where a popup goes next to its anchor: below it, or above it when the screen has no room below. */
object PopupLocationUtils {
    fun calculatePopWindowPos(anchorView: View, contentView: View): IntArray {
        val anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)
        val screen = anchorView.resources.displayMetrics
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val height = contentView.measuredHeight
        val width = contentView.measuredWidth
        val below = screen.heightPixels - anchorLoc[1] - anchorView.height >= height
        return intArrayOf(
            screen.widthPixels - width,
            if (below) anchorLoc[1] + anchorView.height else anchorLoc[1] - height
        )
    }
}
