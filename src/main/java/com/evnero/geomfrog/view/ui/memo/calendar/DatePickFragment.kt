/*
 * Keeps a Calendar in step with the date picker so a caller can read the chosen date through
 * getSelectDate. On Android O and later, the date-changed listener writes the year, month and day
 * into it. On older versions, each touch on the picker copies the picker's current fields instead.
 * The calendar starts at the current moment, and set leaves its time-of-day fields untouched.
 */
package com.evnero.geomfrog.view.ui.memo.calendar

import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import com.evnero.geomfrog.databinding.FragmentDatePickerBinding
import com.lorvetor.estationmaker.app.base.BaseFragment
import java.util.Calendar

/**
 * Description: 日期选择器
 */
class DatePickFragment : BaseFragment<FragmentDatePickerBinding>() {

    var calendar: Calendar = Calendar.getInstance()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.datePicker.setOnDateChangedListener { view, year, monthOfYear, dayOfMonth ->
                calendar.set(year, monthOfYear, dayOfMonth)
            }
        } else {
            binding.datePicker.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    val year = binding.datePicker.year
                    val month = binding.datePicker.month
                    val day = binding.datePicker.dayOfMonth
                    calendar.set(year, month, day)
                    return true
                }
            })

        }
    }

    fun getSelectDate(): Calendar {
        // Returns the same instance rather than a copy, so later picker changes also show up in a
        // Calendar the caller already holds.
        return this.calendar
    }
}
