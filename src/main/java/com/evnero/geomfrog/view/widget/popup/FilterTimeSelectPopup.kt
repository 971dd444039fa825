/*
 * Shows a popup with start and end date fields and result and cancel views, and forwards each of
 * the four clicks to the OnItemClickListener, which tells them apart by view. The caller sets
 * startTime and endTime in epoch milliseconds. Each setter stores the value and at once writes it
 * as a date with a fixed pattern into its TextView.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.blankj.utilcode.util.TimeUtils
import razerdp.basepopup.BasePopupWindow

class FilterTimeSelectPopup(context: Context, listener: OnItemClickListener) : BasePopupWindow(context), View.OnClickListener {

    private lateinit var tvPopupResult: TextView
    private lateinit var tvPopupStartTime: TextView
    private lateinit var tvPopupEndTime: TextView
    private lateinit var tvPopupCancel: TextView

    private var mListener: OnItemClickListener? = null

    /**
     * Nothing here dismisses the popup, and taps on the date fields reach the listener in the same
     * way as the other views.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            mListener?.setOnItemClick(v)
        }
    }

    /**
     * Setting this refreshes tvPopupStartTime. The default 0 is never shown, because a property
     * initializer does not run the setter, so the field stays as the layout left it until a value
     * is assigned.
     */
    var startTime: Long = 0
        set(value) {
            field = value
            val time = TimeUtils.millis2String(field, "yyyy年MM月dd日")
            tvPopupStartTime.text = time
        }

    /**
     * Works like startTime but for tvPopupEndTime. No check keeps endTime at or after startTime.
     */
    var endTime: Long = 0
        set(value) {
            field = value
            val time = TimeUtils.millis2String(field, "yyyy年MM月dd日")
            tvPopupEndTime.text = time
        }

    init {
        setContentView(createPopupById(R.layout.popup_filter_time))
        mListener = listener
        tvPopupResult = findViewById(R.id.tvPopupResult)
        tvPopupStartTime = findViewById(R.id.tvPopupStartTime)
        tvPopupEndTime = findViewById(R.id.tvPopupEndTime)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        tvPopupResult.setOnClickListener(this)
        tvPopupStartTime.setOnClickListener(this)
        tvPopupEndTime.setOnClickListener(this)
        tvPopupCancel.setOnClickListener(this)
        setBackgroundColor(context.resources.getColor(R.color.transparent))
    }
}
