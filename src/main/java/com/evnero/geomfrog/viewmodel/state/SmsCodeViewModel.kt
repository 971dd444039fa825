/*
 * Runs a one-second countdown from 60 to 0 and publishes the seconds left through countDownState.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.common.base.CommonViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class SmsCodeViewModel : CommonViewModel() {

    val countDownState = MutableLiveData(0)

    fun startTimer() {
        viewModelScope.launch {
            flow {
                for (i in 0..60) {
                    emit(i)
                    delay(1000)
                }
            }.collect {
                // The flow emits 0 to 60 inclusive, so the value goes 60, 59 … 0. Each call starts
                // another countdown of its own.
                countDownState.value = 60 - it
            }
        }
    }


}
