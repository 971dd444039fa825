/*
 * Shows a date picker and keeps the public calendar in step with the picked date. Cancel dismisses
 * the popup. OK only forwards the clicked view to the listener and leaves the popup open. The
 * listener is then expected to read calendar and close the popup itself.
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
import kotlin.properties.Delegates
import razerdp.basepopup.BasePopupWindow

class SelectDatePopup(context: Context, listener: OnItemClickListener): BasePopupWindow(context) {

    private var datePicker: DatePicker by Delegates.notNull()
    private var tvPopupCancel: TextView by Delegates.notNull()
    private var tvPopupOk: TextView by Delegates.notNull()

    /**
     * Starts at the current date and time. calendar.set(year, month, day) changes only the date
     * fields, so the time of day from creation is kept, and the month is zero-based as the picker
     * reports it.
     */
    var calendar: Calendar = Calendar.getInstance()

    private var mListener: OnItemClickListener?= null

    init {
        mListener = listener
        contentView = createPopupById(R.layout.popup_date_select)
        datePicker = findViewById(R.id.datePicker)
        tvPopupCancel = findViewById(R.id.tvPopupCancel)
        tvPopupOk = findViewById(R.id.tvPopupOk)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            datePicker.setOnDateChangedListener { _, year, month, day ->
                calendar.set(year, month, day)
            }
        } else {
            // setOnDateChangedListener needs API 26; read the picked date on touch instead
            datePicker.setOnTouchListener { _, _ ->
                val year: Int = datePicker.year
                // These values are read while the touch is delivered, before the picker handles
                // it.
                val month: Int = datePicker.month
                val day: Int = datePicker.dayOfMonth
                calendar.set(year, month, day)
                // Returning false does not consume the touch, so the picker still scrolls and
                // selects normally.
                false
            }
        }

        tvPopupCancel.setOnClickListener {
            dismiss()
        }
        tvPopupOk.setOnClickListener {
            // The popup is not dismissed here; closing it is left to the listener.
            mListener?.setOnItemClick(it)
        }

        setBackgroundColor(context.resources.getColor(R.color.main_pop_transparent))
    }
}
