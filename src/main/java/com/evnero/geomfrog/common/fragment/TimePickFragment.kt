package com.evnero.geomfrog.common.fragment

import android.os.Bundle
import android.util.Log
import android.widget.TimePicker
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.R

/**
 * *******************************
 * *  Description:  备忘录时间选择 *
 * ********************************
 */
class TimePickFragment: BaseFragment() {

    /**
     * Both are read from the picker when the view is created and updated whenever the user
     * moves it, so an untouched picker reports the time it shows.
     */
    var selectHour = 0
    var selectMinute = 0

    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_time_picker
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val timePicker = requireView().findViewById<TimePicker>(R.id.timePicker)
        selectHour = timePicker.currentHour
        selectMinute = timePicker.currentMinute
        timePicker
            .setOnTimeChangedListener(object : TimePicker.OnTimeChangedListener {
                // hourOfDay is 0..23 whether the picker displays 12- or 24-hour time.
                override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
                    Log.i("---111---", "$hourOfDay---$minute")
                    selectHour = hourOfDay
                    selectMinute = minute
                }

            })
    }

    fun getSelectTimeInHour(): Int {
        return selectHour
    }

    fun getSelectTimeInMinute(): Int {
        return selectMinute
    }
}
