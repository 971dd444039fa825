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
     * Both stay 0 until the picker is changed. The picker's starting time is never read, so an
     * untouched picker reports 0:00.
     */
    var selectHour = 0
    var selectMinute = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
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
