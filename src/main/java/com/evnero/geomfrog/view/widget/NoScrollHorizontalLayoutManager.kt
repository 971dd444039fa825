/*
 * Horizontal layout manager that blocks user scrolling but still lets code scroll smoothly to a
 * position.
 */
package com.evnero.geomfrog.view.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NoScrollHorizontalLayoutManager(context: Context) :
    LinearLayoutManager(context, HORIZONTAL, false) {
    /**
     * Builds a ForceHorizontalLinearSmoothScroller aimed at position and starts it, instead of
     * using the default smooth scroll.
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val linearSmoothScroller = ForceHorizontalLinearSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    /**
     * Returning false disables horizontal drags and flings by touch.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
