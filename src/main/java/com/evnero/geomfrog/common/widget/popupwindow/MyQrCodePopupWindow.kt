/*
 * Builds a plain PopupWindow from an inflated layout with two clickable rows and passes the
 * clicked row's View to the listener. The constructor inflates the layout, wires the rows and then
 * configures the window. A touch handler on the content closes the popup when a finger lifts above
 * the views_pop child.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.R

class MyQrCodePopupWindow(context: Context, lisenter: OnItemClickListener) : PopupWindow(context),
    View.OnClickListener {
    private lateinit var mContext: Context
    private var mListener: OnItemClickListener? = null
    private lateinit var mContentView: View
    private lateinit var one_ll:LinearLayout
    private lateinit var two_ll:LinearLayout

    init {
        mContext = context
        mListener = lisenter
        init()
    }

    private fun init() {
        // The layout is inflated with a null parent, so its root layout params are not applied.
        // The window size is set in setPopupWindow instead.
        this.mContentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_my_qrcode_more, null)
        one_ll = mContentView.findViewById(R.id.select_one_ll)
        two_ll = mContentView.findViewById(R.id.select_two_ll)

        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)

        setPopupWindow()
    }

    private fun setPopupWindow() {
        this.contentView = mContentView // 设置MenuView
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT //设置弹出窗体的宽
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT //设置弹出窗体的高
        this.isFocusable = true //设置弹出窗体可获得焦点
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 实例化一个ColorDrawable颜色为透明

        // 点击选择框上方区域时关闭窗口
        this.mContentView.setOnTouchListener(OnTouchListener { view, event ->
            val height: Int = mContentView.findViewById<View>(R.id.views_pop).top
            // Both y and top are in the content view's coordinates. For example, with views_pop's
            // top at 120, a lift at y=40 dismisses the popup and a lift at y=150 does not.
            val y = event.y.toInt()
            //如果触屏位置不在选择框内则关闭窗口
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            // Consumes every touch that reaches the content view itself. Child rows with their own
            // click listeners still handle their own touches first.
            true
        })
    }

    /**
     * Both rows share this handler, and callers distinguish them by the view's id.
     */
    override fun onClick(v: View) {
        if (mListener != null) {
            mListener!!.setOnItemClick(v)
        }
    }
}
