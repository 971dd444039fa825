/*
 * Fetches operation log entries of a given type through LibRepository, after the `latest` cursor.
 * It publishes each returned page to dataLiveData and passes failures to handleNetError.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.OperateLogBean
import com.evnero.geomfrog.model.repository.LibRepository

import kotlinx.coroutines.launch

class OperateLogViewModel : CommonViewModel() {
    private val libRepository: LibRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LibRepository()
    }
    val dataLiveData = MutableLiveData<MutableList<OperateLogBean>>()

    fun operateLog(type: String, latest: String) {
        viewModelScope.launch {
            when (val response = libRepository.operateLog(type, uid, latest)) {
                is Results.Success -> {
                    // Each success replaces the LiveData value with only the returned page.
                    // Nothing is accumulated here, so observers paging by `latest` must merge
                    // pages themselves.
                    dataLiveData.value = response.data
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }
}
