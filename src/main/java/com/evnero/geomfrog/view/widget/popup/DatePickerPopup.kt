/*
 * Shows a date picker popup that mirrors the picked day into a Calendar, which the caller reads
 * back as epoch milliseconds through getSelectDate. Taps on the cancel and result texts go to the
 * listener with the tapped view, so the caller usually reads getSelectDate when the result text is
 * tapped.
 */
package com.evnero.geomfrog.view.widget.popup

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.DatePicker
import android.widget.TextView

import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener

import java.util.Calendar

import razerdp.basepopup.BasePopupWindow

/**
 *   选择日期弹窗
 */
class DatePickerPopup(context: Context,listener:OnItemClickListener) : BasePopupWindow(context),View.OnClickListener {

    /**
     * Starts at the current moment, and only year, month and day are overwritten later, so the
     * time of day stays the creation time and an untouched picker yields now.
     */
    var calendar = Calendar.getInstance()
    private var mListener:OnItemClickListener? = null
    private lateinit var datePicker:DatePicker
    private lateinit var cancelTv:TextView
    private lateinit var resultTv:TextView

    init {
        setContentView(createPopupById(R.layout.popup_date_picker))
        mListener = listener
        datePicker = findViewById(R.id.datePicker)
        cancelTv = findViewById(R.id.cancelTv)
        resultTv = findViewById(R.id.resultTv)

        cancelTv.setOnClickListener(this)
        resultTv.setOnClickListener(this)

        initView()
    }

    private fun initView(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The change listener exists only from API 26; monthOfYear is zero-based, which
            // matches what Calendar.set expects.
            datePicker.setOnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
                calendar.set(year, monthOfYear, dayOfMonth)
            }
        } else {
            // Older versions read the picker on each touch event instead, and returning false
            // leaves the touch to the picker so scrolling still works.
            datePicker.setOnTouchListener { _, _ ->
                val year = datePicker.year
                val month = datePicker.month
                val dayOfMonth = datePicker.dayOfMonth
                calendar.set(year, month, dayOfMonth)
                false
            }
        }
    }

    fun getSelectDate():Long{
        return calendar.timeInMillis
    }


    override fun onClick(p0: View?) {
        p0?.let {
            mListener?.setOnItemClick(it)
        }
    }
}
