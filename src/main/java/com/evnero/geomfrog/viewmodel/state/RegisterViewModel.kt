/*
 * Publishes a 60-second countdown through countDownState, which holds 0 until startTimer runs and
 * then drops by one each second.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.common.base.CommonViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class RegisterViewModel : CommonViewModel() {
    // 定时器
    val countDownState = MutableLiveData<Int>(0)

    fun startTimer(){
        viewModelScope.launch {
            flow<Int> {
                // Emitting 0 through 60 gives 61 values, so observers see 60 first and reach 0
                // about sixty seconds later.
                for (i in 0..60){
                    //延迟1秒发送数字
                    emit(i)
                    delay(1000)
                }
            }.collect {
               //倒计时剩余秒数
                countDownState.value = 60 - it
            }
        }
    }
}
