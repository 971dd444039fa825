/*
 * Builds a note actions popup from a layout with five selectable rows, all using this window as
 * their click listener, so any tap is passed to the supplied OnItemClickListener along with the
 * row's view. The constructor inflates the layout, wires the rows and configures the window in
 * that order, so mContentView is set before show reads it. Touches on the content view above the
 * views_pop element close the window.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.utils.PopupLocationUtils
import com.evnero.geomfrog.common.R

import kotlin.properties.Delegates

/* 笔记更多操作弹窗 */
class NotePopupWindow(context: Context, lisenter: OnItemClickListener) :
    PopupWindow(context),
    View.OnClickListener {
    /**
     * Filled once in init(); reading any notNull field before then throws IllegalStateException.
     */
    private var one_ll: LinearLayout by Delegates.notNull()
    private var two_ll: LinearLayout by Delegates.notNull()
    private var three_ll: LinearLayout by Delegates.notNull()
    private var four_ll: LinearLayout by Delegates.notNull()
    private var five_ll: LinearLayout by Delegates.notNull()
    private var mContentView: View by Delegates.notNull()
    private var mContext: Context by Delegates.notNull()

    private var mListener: OnItemClickListener? = null

    init {
        mContext = context
        mListener = lisenter
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(mContext)
            .inflate(R.layout.popupwindow_note_more, null)
        one_ll = mContentView.findViewById(R.id.select_one_ll)
        two_ll = mContentView.findViewById(R.id.select_two_ll)
        three_ll = mContentView.findViewById(R.id.select_three_ll)
        four_ll = mContentView.findViewById(R.id.select_four_ll)
        five_ll = mContentView.findViewById(R.id.select_five_ll)

        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)
        four_ll.setOnClickListener(this)
        five_ll.setOnClickListener(this)
        setPopupWindow()
    }

    private fun setPopupWindow() {
        this.contentView = this.mContentView
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT //宽度
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT //高度
        this.isFocusable = true//能否取得焦点
        this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//设置透明背景

        // Touch y is in the content view's coordinates and is compared with views_pop's top:
        // releasing at y=10 over a top of 40 dismisses, y=50 does not. Returning true consumes
        // every touch that reaches the content view itself.
        mContentView.setOnTouchListener { _: View?, event: MotionEvent ->
            val popView: View = mContentView.findViewById<View>(R.id.views_pop)
            val top = popView.top
            val y = event.y.toInt()
            //当MotionEvent 事件为抬起状态并y轴位置小于顶部，消失
            if (event.action == MotionEvent.ACTION_UP && y < top) {
                this.dismiss()
            }
            true
        }
    }


    fun show(view: View) {
        val pos: IntArray = PopupLocationUtils.calculatePopWindowPos(view, mContentView)
        // Shifts the computed x 20 pixels left, e.g. 300 becomes 280, before placing the window
        // from the screen's top-left corner.
        pos[0] = pos[0] - 20
        showAtLocation(view, Gravity.TOP or Gravity.START, pos[0], pos[1])//在屏幕上自适应显示
    }

    override fun onClick(v: View?) {
        // The listener receives the row view itself, so it tells rows apart by their ids.
        mListener?.setOnItemClick(v!!)
    }
}
