package com.evnero.geomfrog.common.time

import android.app.Activity
import android.app.DatePickerDialog
import com.blankj.utilcode.util.TimeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picks a day between start and end ("yyyy-MM-dd HH:mm") and hands it to [select] as a Calendar;
 * type 1 picks the day only.
 */
class TimeSelector2(
    private val activity: Activity?, start: String, end: String,
    private val select: (Calendar) -> Unit, private val type: Int
) {
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    private val min = TimeUtils.string2Millis(start, format)
    private val max = TimeUtils.string2Millis(end, format)

    fun show(date: Calendar?) {
        val shown = date ?: Calendar.getInstance()
        val dialog = DatePickerDialog(activity ?: return, { _, year, month, day ->
            select(Calendar.getInstance().apply { clear(); set(year, month, day) })
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.minDate = min
        dialog.datePicker.maxDate = max
        dialog.show()
    }
}
