/*
 * Shows a popup with three rows, inflated from R.layout.popupwindow_contacts_more. All three rows
 * share the popup's own onClick, which passes the tapped row to the listener. The listener must
 * tell the rows apart by their view id. The popup does not close itself after a row is tapped. A
 * finger lifted above the top of the views_pop view closes it.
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

/**
 * Title：联系人多功能弹窗
 */
class ContactsPopupWindow(context: Context, lisenter: OnItemClickListener) : PopupWindow(context), View.OnClickListener {

    private lateinit var mContext: Context
    private lateinit var mContentView: View//PopupWindow对应的view
    private lateinit var one_ll: LinearLayout
    private lateinit var two_ll: LinearLayout
    private lateinit var three_ll: LinearLayout
    private var mListener: OnItemClickListener? = null


    /**
     * The listener is stored before init() runs, so it is set by the time the row click listeners
     * are attached.
     */
    init {
        mContext = context
        mListener = lisenter
        init()
    }

    /**
     * 初始化
     */
    private fun init() {
        //View视图
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_contacts_more, null)
        one_ll = mContentView.findViewById(R.id.select_one_ll)
        two_ll = mContentView.findViewById(R.id.select_two_ll)
        three_ll = mContentView.findViewById(R.id.select_three_ll)
        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)
        //设置窗口
        setPopupWindow()
    }

    /**
     * 设置窗体
     */
    private fun setPopupWindow() {
        this.contentView = mContentView
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT//设置弹出窗体的宽
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT//设置弹出窗体的高
        this.isFocusable = true//设置弹出窗体可获取焦点
        // A background drawable is set on the popup; here it is transparent, so only the inflated
        // layout is visible.
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//设置弹出窗体的背景
        // The y value is relative to the content view. For example, if views_pop starts at top 120
        // and a finger lifts at y 80, the popup closes. Returning true consumes every touch on the
        // content view.
        this.mContentView.setOnTouchListener listener@{ v, event ->
            val height = mContentView.findViewById<View>(R.id.views_pop).top
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) if (y < height) dismiss()
            return@listener true
        }
    }

    /**
     * Receives clicks from all three rows and forwards the clicked row view unchanged. Nothing
     * happens if no listener is set.
     */
    override fun onClick(v: View?) {
        if (mListener != null) {
            mListener!!.setOnItemClick(v!!)
        }
    }

}
