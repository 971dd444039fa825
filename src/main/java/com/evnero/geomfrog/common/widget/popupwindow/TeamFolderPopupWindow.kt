/*
 * Shows a popup menu of four rows inflated from a layout, and sends a click on any row to the
 * listener given to the constructor. The init block stores the context and listener before calling
 * init(), which inflates the views, attaches the click handler and then configures the window. A
 * touch listener on the root view dismisses the popup when a touch is released above a marker
 * view.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.graphics.Color
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R
import kotlin.properties.Delegates

class TeamFolderPopupWindow(context: Context, lisenter: OnItemClickListener) : PopupWindow(context),View.OnClickListener {
    /**
     * Delegates.notNull throws if read before init() assigns it, so nothing may use these fields
     * before the init block finishes.
     */
    private var mContentView: View by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()
    private var one_ll: LinearLayout by Delegates.notNull()
    private var two_ll: LinearLayout by Delegates.notNull()
    private var three_ll: LinearLayout by Delegates.notNull()
    private var four_ll: LinearLayout by Delegates.notNull()
    private var mListener: OnItemClickListener?=null

    init {
        mContext=context
        mListener=lisenter
        // Must follow the mContext assignment, because inflation reads mContext.
        init()
    }
    private fun init(){
        mContentView=LayoutInflater.from(mContext).inflate(R.layout.popupwindow_teamfolder_more,null)
        one_ll=mContentView.findViewById(R.id.select_one_ll)
        two_ll=mContentView.findViewById(R.id.select_two_ll)
        three_ll=mContentView.findViewById(R.id.select_three_ll)
        four_ll=mContentView.findViewById(R.id.select_four_ll)
        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)
        four_ll.setOnClickListener(this)
        setPopupWindow()
    }

    private fun setPopupWindow(){
        contentView=mContentView
        width=ViewGroup.LayoutParams.WRAP_CONTENT
        height=ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable=true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val window = this
        // Dismiss when the touch is released above the popup's content area
        mContentView.setOnTouchListener { view, event ->
            val height = mContentView.findViewById<View>(R.id.views_pop).top

            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    window.dismiss()
                }
            }
            // Returning true consumes every touch on the root view, so the listener goes on to
            // receive ACTION_UP for the gesture.
            true
        }
    }

    override fun onClick(v: View?) {
        // All four rows share this handler, so the listener must tell them apart by the view
        // passed in.
        mListener?.setOnItemClick(v!!)
    }
}
