package com.evnero.geomfrog.view.ui.memo.calendar

import android.os.Bundle
import android.view.View
import com.evnero.geomfrog.databinding.FragmentTimePickerBinding
import com.lorvetor.estationmaker.app.base.BaseFragment

/**
 * Description: 时间选择器
 */
class TimePickFragment : BaseFragment<FragmentTimePickerBinding>() {

    /**
     * Both are read from the picker when the view is created and updated when it moves, so an
     * untouched picker reports the time it shows.
     */
    var selectHour = 0
    var selectMinute = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        selectHour = binding.timePicker.currentHour
        selectMinute = binding.timePicker.currentMinute
        binding.timePicker.setOnTimeChangedListener { view, hourOfDay, minute ->
            selectHour = hourOfDay
            selectMinute = minute
        }
    }

    fun getSelectTimeInHour(): Int {
        return selectHour
    }

    fun getSelectTimeInMinute(): Int {
        return selectMinute
    }
}
