/*
 * Watches every touch on its way to the children without taking it. It records where a gesture
 * starts and, on release, calls slideUp when the finger travelled upward far enough and more up
 * than sideways.
 */
package com.evnero.geomfrog.common.widget.cust

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout

/** Holds a card ViewPager2 and tells when the user swipes up over it. */
class ViewPager2Container @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    private var slideLisenter: SlideLisenter? = null
    private var downX = 0f
    private var downY = 0f
    /**
     * The device's touch slop in pixels. An upward swipe must exceed four times this value.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setSlideLisenter(lisenter: SlideLisenter) {
        slideLisenter = lisenter
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_UP -> {
                // A positive dy means upward. With a slop of 8, a press at y 500 and a release at
                // y 450 give dy 50 > 32, which counts if x moved less than 50.
                val dy = downY - ev.y
                if (dy > touchSlop * 4 && dy > Math.abs(ev.x - downX)) slideLisenter?.slideUp()
            }
        }
        // The event is always passed on, so the ViewPager2 still gets the swipe.
        return super.dispatchTouchEvent(ev)
    }

    interface SlideLisenter {
        fun slideUp()
    }
}
