/*
 * A seven-row menu popup that does not interpret its rows. It inflates popupwindow_space_more,
 * registers itself as the click listener of every row and hands the clicked row view to the
 * OnItemClickListener given at construction. Window setup matches SearchTypePopupWindow:
 * wrap-content size, focusable, a transparent background, and dismissal when a touch is released
 * above views_pop.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R

class SpacePopupWindow(context: Context, lisenter: OnItemClickListener) : PopupWindow(context), View.OnClickListener {
    private lateinit var mContext: Context
    private lateinit var mContentView: View
    /**
     * Assigned from the constructor argument before init() runs, and never changed afterwards.
     */
    private var mListener: OnItemClickListener? = null
    private lateinit var one_ll: LinearLayout
    private lateinit var two_ll: LinearLayout
    private lateinit var three_ll: LinearLayout
    private lateinit var four_ll: LinearLayout
    private lateinit var five_ll: LinearLayout
    private lateinit var six_ll: LinearLayout
    private lateinit var seven_ll: LinearLayout

    init {
        mContext = context
        mListener = lisenter
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_space_more, null)
        one_ll = mContentView.findViewById<View>(R.id.select_one_ll) as LinearLayout
        two_ll = mContentView.findViewById<View>(R.id.select_two_ll) as LinearLayout
        three_ll = mContentView.findViewById<View>(R.id.select_three_ll) as LinearLayout
        four_ll = mContentView.findViewById<View>(R.id.select_four_ll) as LinearLayout
        five_ll = mContentView.findViewById<View>(R.id.select_five_ll) as LinearLayout
        six_ll = mContentView.findViewById<View>(R.id.select_six_ll) as LinearLayout
        seven_ll = mContentView.findViewById<View>(R.id.select_seven_ll) as LinearLayout
        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)
        four_ll.setOnClickListener(this)
        five_ll.setOnClickListener(this)
        six_ll.setOnClickListener(this)
        seven_ll.setOnClickListener(this)
        setPopupWindow()
    }


    /**
     * This runs after all rows are bound, so the content view exists before it is attached.
     */
    private fun setPopupWindow() {
        this.contentView = mContentView
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        //透明背景
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //点击弹窗内容上方区域时关闭
        mContentView.setOnTouchListener(View.OnTouchListener { v, event ->
            val height: Int = mContentView.findViewById<View>(R.id.views_pop).getTop()
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            true
        })
    }

    /**
     * The row view itself is forwarded, so the receiver tells rows apart by id; this method never
     * dismisses the popup, so closing it after a choice is left to the listener.
     */
    override fun onClick(v: View?) {
        if (mListener != null) {
            mListener!!.setOnItemClick(v!!)
        }
    }
}
