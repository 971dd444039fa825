/*
 * A dropdown for picking one of four search types. On construction it inflates
 * popupwindow_search_type, shows the check icon of the row matching the stored
 * SpMyInfo.searchType, and makes itself a focusable wrap-content window. Tapping a row hides every
 * icon, shows the tapped row's icon, stores that row's number (1 to 4) in SpMyInfo.searchType and
 * dismisses the popup. Releasing a touch above the views_pop child also dismisses it.
 */
package com.evnero.geomfrog.common.widget.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout

import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.data.sp.SpMyInfo

/**
 * 查询方式
 */
class SearchTypePopupWindow(context: Context) : PopupWindow(context), View.OnClickListener {
    private lateinit var mContext: Context
    private lateinit var mContentView: View
    private lateinit var one_ll: RelativeLayout
    private lateinit var two_ll: RelativeLayout
    private lateinit var three_ll: RelativeLayout
    private lateinit var four_ll: RelativeLayout
    /**
     * Check icons, one per row; after construction or a click, at most one of them is visible.
     */
    private lateinit var one_iv: ImageView
    private lateinit var two_iv: ImageView
    private lateinit var three_iv: ImageView
    private lateinit var four_iv: ImageView

    /**
     * mContext has to be assigned before init() runs, because init() inflates the layout with it.
     */
    init {
        mContext = context
        init()
    }

    private fun init() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_search_type, null)
        one_ll = mContentView.findViewById<View>(R.id.select_one_ll) as RelativeLayout
        two_ll = mContentView.findViewById<View>(R.id.select_two_ll) as RelativeLayout
        three_ll = mContentView.findViewById<View>(R.id.select_three_ll) as RelativeLayout
        four_ll = mContentView.findViewById<View>(R.id.select_four_ll) as RelativeLayout
        one_iv = mContentView.findViewById<View>(R.id.select_one_iv) as ImageView
        two_iv = mContentView.findViewById<View>(R.id.select_two_iv) as ImageView
        three_iv = mContentView.findViewById<View>(R.id.select_three_iv) as ImageView
        four_iv = mContentView.findViewById<View>(R.id.select_four_iv) as ImageView
        one_ll.setOnClickListener(this)
        two_ll.setOnClickListener(this)
        three_ll.setOnClickListener(this)
        four_ll.setOnClickListener(this)
        // The stored type is read only here, once per instance, so a popup that is reused shows
        // the mark chosen when it was built or last clicked.
        val searchType = SpMyInfo.searchType
        one_iv.visibility = View.GONE
        two_iv.visibility = View.GONE
        three_iv.visibility = View.GONE
        four_iv.visibility = View.GONE
        // Only the values 1 to 4 show a mark and are written back unchanged; any other stored
        // value leaves all four icons hidden and writes nothing.
        if (searchType == 1) {
            one_iv.visibility = View.VISIBLE
            SpMyInfo.searchType = 1
        } else if (searchType == 2) {
            two_iv.visibility = View.VISIBLE
            SpMyInfo.searchType = 2
        } else if (searchType == 3) {
            three_iv.visibility = View.VISIBLE
            SpMyInfo.searchType = 3
        } else if (searchType == 4) {
            four_iv.visibility = View.VISIBLE
            SpMyInfo.searchType = 4
        }
        setPopupWindow()
    }

    /**
     * Needs mContentView to be inflated already, which is why init() calls this last.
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
            // Returning true consumes the whole gesture on the content view, even when it does not
            // dismiss.
            true
        })
    }

    /**
     * Hiding all icons first keeps exactly one mark per matched row; a null view or an unknown id
     * leaves every icon hidden and the stored type unchanged.
     */
    override fun onClick(v: View?) {
        one_iv.visibility = View.GONE
        two_iv.visibility = View.GONE
        three_iv.visibility = View.GONE
        four_iv.visibility = View.GONE
        when (v?.id) {
            R.id.select_one_ll -> {
                one_iv.visibility = View.VISIBLE
                SpMyInfo.searchType = 1
            }
            R.id.select_two_ll -> {
                two_iv.visibility = View.VISIBLE
                SpMyInfo.searchType = 2
            }
            R.id.select_three_ll -> {
                three_iv.visibility = View.VISIBLE
                SpMyInfo.searchType = 3
            }
            R.id.select_four_ll -> {
                four_iv.visibility = View.VISIBLE
                SpMyInfo.searchType = 4
            }
        }
        // The popup closes after every click, matched or not.
        dismiss()
    }
}
