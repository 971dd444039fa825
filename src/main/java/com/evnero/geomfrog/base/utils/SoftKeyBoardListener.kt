/*
 * Watches global layout changes of an activity's decor view and compares the visible window height
 * with a stored baseline. A drop of more than 200 px is reported as the keyboard showing, and a
 * rise of more than 200 px as it hiding. Each report then moves the baseline to the new height.
 * setListener is the only way to create an instance, and the layout callback keeps that instance
 * alive.
 */
package com.evnero.geomfrog.base.utils

import android.app.Activity
import android.graphics.Rect

/** Tells when the soft keyboard opens or closes: the visible height of the window shrinks or grows back. */
class SoftKeyBoardListener private constructor(activity: Activity) {
    private var listener: OnSoftKeyBoardChangeListener? = null
    /**
     * 0 means no height has been measured yet; the first layout pass sets the baseline.
     */
    private var visibleHeight = 0

    init {
        val root = activity.window.decorView
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            root.getWindowVisibleDisplayFrame(r)
            val height = r.height()
            // The first callback only records the height and reports nothing.
            if (visibleHeight == 0) {
                visibleHeight = height
            } else if (visibleHeight - height > 200) {
                listener?.keyBoardShow(visibleHeight - height)
                visibleHeight = height
            } else if (height - visibleHeight > 200) {
                listener?.keyBoardHide(height - visibleHeight)
                visibleHeight = height
            }
        }
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    companion object {
        @JvmStatic
        fun setListener(activity: Activity, listener: OnSoftKeyBoardChangeListener) {
            // Every call registers one more layout listener on the window.
            SoftKeyBoardListener(activity).listener = listener
        }
    }
}
