package com.evnero.geomfrog.common.time

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import java.util.Calendar

/**
 * Picks a date, then a time of day, starting from the given calendar (now when null), and hands
 * the chosen moment to the handler.
 */
class TimeSelector(private val context: Context?, private val handler: (Calendar?) -> Unit) {

    fun show(start: Calendar?) {
        val c = start?.clone() as Calendar? ?: Calendar.getInstance()
        val ctx = context ?: return
        DatePickerDialog(ctx, { _, year, month, day ->
            c.set(year, month, day)
            TimePickerDialog(ctx, { _, hour, minute ->
                c.set(Calendar.HOUR_OF_DAY, hour)
                c.set(Calendar.MINUTE, minute)
                handler(c)
            }, c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE], true).show()
        }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]).show()
    }
}
