/*
 * Shows a small popup with four selectable rows and reports the tapped row to an
 * OnItemClickListener. The constructor stores the context and listener, then init inflates the
 * layout, looks up the four rows and sets this class as their click handler, and setPopupWindow
 * sizes the window to its content, makes it focusable, gives it a transparent background and
 * closes it when a touch ends above views_pop.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R
import kotlin.properties.Delegates

class GalleryPopupWindow (context: Context ,lisenter: OnItemClickListener): PopupWindow(context), View.OnClickListener {

    private var mContentView: View by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()
    private var one_ll: LinearLayout by Delegates.notNull()
    private var two_ll: LinearLayout by Delegates.notNull()
    private var three_ll: LinearLayout by Delegates.notNull()
    private var four_ll: LinearLayout by Delegates.notNull()
    private var mListener: OnItemClickListener ?= null

    /**
     * The fields are set before init() because it reads mContext, and the click handling in
     * onClick reads mListener.
     */
    init {
        mContext = context
        mListener = lisenter
        init()
    }

    @SuppressLint("ClickableViewAccessibility", "InflateParams")
    private fun init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_gallery_more, null)
        one_ll = mContentView.findViewById(R.id.select_one_ll)
        two_ll = mContentView.findViewById(R.id.select_two_ll)
        three_ll = mContentView.findViewById(R.id.select_three_ll)
        four_ll = mContentView.findViewById(R.id.select_four_ll)
        // All four rows use this class as their click handler, so every row tap goes through
        // onClick.
        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)
        four_ll.setOnClickListener(this)
        setPopupWindow()
    }

    private fun setPopupWindow() {
        //设置contentView
        this.contentView = mContentView
        // Because the window wraps its content, it only covers the area of the inflated layout.
        this.width = WindowManager.LayoutParams.WRAP_CONTENT
        this.height = WindowManager.LayoutParams.WRAP_CONTENT
        //设置可获得焦点
        this.isFocusable = true
        //设置背景颜色透明
        val dw = ColorDrawable(Color.TRANSPARENT)
        this.setBackgroundDrawable(dw)

        // 点击弹窗内容上方的区域时关闭
        mContentView.setOnTouchListener{ _,event ->
            val height = mContentView.findViewById<View>(R.id.views_pop).top
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP){
                if (y < height){
                    this.dismiss()
                }
            }
            // Every touch on the content view is consumed, whether or not it closes the popup.
            true
        }
    }

    override fun onClick(v: View) {
        // The listener receives the tapped row view itself rather than an index, so it has to tell
        // the four rows apart from that view.
        mListener?.setOnItemClick(v)
    }
}
