/*
 * Keeps the date the user picks in a DatePicker in a Calendar that the host reads with
 * getSelectDate. The Calendar starts at the current moment, and each picker update replaces only
 * the year, month and day, so the time of day from creation stays. Below Android 8 the date is
 * read from the picker on every touch; from Android 8 on, the date-change listener supplies it.
 */
package com.evnero.geomfrog.common.fragment

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.R
import java.util.Calendar

/**
 * *******************************
 * *  Description:  备忘录日期选择 *
 * ********************************
 */
class DatePickFragment: BaseFragment() {

    /**
     * Months are zero-based here, as in DatePicker, so picking 15 March stores month 2.
     */
    var calendar = Calendar.getInstance()

    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_date_picker
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 设置DatePicker的监听器
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireView().findViewById<DatePicker>(R.id.datePicker).setOnTouchListener(object :
                View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent?): Boolean {
                    val year: Int = requireView().findViewById<DatePicker>(R.id.datePicker).year
                    val monthOfYear: Int = requireView().findViewById<DatePicker>(R.id.datePicker).month
                    val dayOfMonth: Int = requireView().findViewById<DatePicker>(R.id.datePicker).dayOfMonth
                    calendar.set(year, monthOfYear, dayOfMonth)
                    Log.i("---222---", "$year---$monthOfYear----$dayOfMonth")
                    // Returning false leaves the touch event unconsumed, so the picker itself
                    // still receives it.
                    return false
                }

            })
        } else {
            requireView().findViewById<DatePicker>(R.id.datePicker).setOnDateChangedListener(object :
                DatePicker.OnDateChangedListener {
                override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                    calendar.set(year,monthOfYear,dayOfMonth)
                    Log.i("---111---", "$year---$monthOfYear----$dayOfMonth")
                }

            })
        }
    }

    /**
     * The caller gets this same Calendar instance, not a copy, so later picker changes also show
     * in a Calendar the caller already holds.
     */
    fun getSelectDate(): Calendar{
        return calendar
    }
}
