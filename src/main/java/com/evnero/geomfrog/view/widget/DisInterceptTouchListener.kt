/*
 * Touch listener that, for ViewGroup targets, stops the parent from intercepting from DOWN through
 * MOVE and lets it intercept again on UP or CANCEL.
 */
package com.evnero.geomfrog.view.widget

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import timber.log.Timber

class DisInterceptTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Views that are not ViewGroups are left to normal handling.
        if (v !is ViewGroup) {
            return false
        }
        Timber.i("-------------onTouch=${event.action}=----=P${event.orientation}")
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Timber.i("-------------onTouch=UP")
                v.getParent().requestDisallowInterceptTouchEvent(false)
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                Timber.i("-------------onTouch=Move")
                v.getParent().requestDisallowInterceptTouchEvent(true)
            }
            // DOWN is fed to the view's own onTouchEvent and reported as consumed, so later events
            // of the gesture keep reaching this listener.
            MotionEvent.ACTION_DOWN -> {
                v.getParent().requestDisallowInterceptTouchEvent(true)
                v.onTouchEvent(event)
                return true
            }
        }
        // MOVE falls through to false, so the view still handles it itself.
        return false
    }
}
