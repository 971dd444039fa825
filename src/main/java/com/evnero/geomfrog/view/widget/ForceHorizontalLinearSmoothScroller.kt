package com.evnero.geomfrog.view.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Smooth scroller that moves a horizontal list even when its layout manager refuses scrolling
 * (canScrollHorizontally() is false, as in NoScrollHorizontalLayoutManager): LinearSmoothScroller
 * would then compute no distance at all.
 */
class ForceHorizontalLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
        val manager = layoutManager ?: return 0
        val params = view.layoutParams as RecyclerView.LayoutParams
        val left = manager.getDecoratedLeft(view) - params.leftMargin
        val right = manager.getDecoratedRight(view) + params.rightMargin
        return calculateDtToFit(left, right, manager.paddingLeft, manager.width - manager.paddingRight, snapPreference)
    }
}
