/*
 * RecyclerView that takes every touch for itself while a smooth scroll or fling is settling, so
 * children get no clicks until the motion ends.
 */
package com.evnero.geomfrog.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoScrollRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // && binds tighter than ||, so the test is (manager set and smoothly scrolling) or
        // settling. With a null layoutManager, settling alone still triggers interception.
        return if (layoutManager!=null && layoutManager!!.isSmoothScrolling || scrollState == SCROLL_STATE_SETTLING) {
            //当RecyclerView处在平滑滚动或惯性滑动的时候拦截事件
            true
        } else super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Returning true without calling super consumes the event, so touches during automatic
        // motion neither scroll nor stop the list.
        return if (layoutManager!=null && layoutManager!!.isSmoothScrolling || scrollState == SCROLL_STATE_SETTLING) {
            //当RecyclerView处在平滑滚动或惯性滑动的时候直接消费事件
            true
        } else super.onTouchEvent(e)
    }
}
