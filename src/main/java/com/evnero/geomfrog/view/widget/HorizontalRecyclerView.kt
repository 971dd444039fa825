/*
 * RecyclerView that decides on every move whether its parent may intercept, keeping mostly
 * horizontal drags for itself and handing vertical ones to the parent.
 */
package com.evnero.geomfrog.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class HorizontalRecyclerView : RecyclerView {

    /**
     * Only the inflation constructor exists, so the view needs attrs and cannot be built from a
     * context alone.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Holds the previous touch point, refreshed on every MOVE and not only on DOWN.
     */
    private var mDownX = 0
    private var mDownY = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x.toInt()
                mDownY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x.toInt()
                val moveY = ev.y.toInt()
                // Compares the step since the last event, e.g. (100,200) to (110,204) gives 10 > 4
                // and blocks the parent. Equal steps let the parent intercept.
                if (abs(moveX - mDownX) > abs(moveY - mDownY)) {
                    //不允许父控件拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                mDownX = moveX
                mDownY = moveY
            }
        }
        // Every event still goes through normal RecyclerView dispatch.
        return super.dispatchTouchEvent(ev)
    }
}
