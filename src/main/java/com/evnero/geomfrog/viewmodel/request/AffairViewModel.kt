/*
 * Runs application requests through AffairRepository inside viewModelScope and publishes each
 * outcome to LiveData for the screen to observe. Submitting sets applyState, fetching posts a list
 * to applyLiveData, and handling sets approvedState. Every Failure result is passed to
 * handleNetError.
 */
package com.evnero.geomfrog.viewmodel.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.ApplyDataBean
import com.evnero.geomfrog.model.repository.AffairRepository
import kotlinx.coroutines.launch

class AffairViewModel : CommonViewModel() {

    /**
     * Built on first access; the synchronized lazy mode makes concurrent first callers share one
     * instance.
     */
    val affairRepository: AffairRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AffairRepository() }

    val applyState = MutableLiveData<Boolean>()

    val applyLiveData = MutableLiveData<List<ApplyDataBean>>()

    val approvedState = MutableLiveData<Boolean>()

    /**
     * The repository takes uid between event and value, so the parameter order here differs from
     * the call.
     */
    fun applyApplication(applicationid: String, event: Int, value: String) {
        viewModelScope.launch {
            when(val result = affairRepository.applyApplication(applicationid, event, uid, value)) {
                is Results.Success -> {
                    applyState.value = true
                }
                is Results.Failure -> {
                    // False is posted before handleNetError runs, so observers see the failed
                    // state even if error handling shows its own message.
                    applyState.value = false
                    handleNetError(result)
                }
            }
        }
    }

    /**
     * latest goes first in the repository call, ahead of type, uid and value.
     */
    fun getApplication(type: String, value: String, latest: Long) {
        viewModelScope.launch {
            when(val result = affairRepository.getApplication(latest, type, uid, value)) {
                is Results.Success -> {
                    val data = result.data
                    // This marks every returned item as a header before the list is published; it
                    // changes the items themselves.
                    data.forEach { it.isHeader = true }
                    applyLiveData.value = data
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    fun setApplicationApproved(id: String, value: String) {
        viewModelScope.launch {
            // approvedState is only ever set to true, so a failure reaches observers through
            // handleNetError alone.
            when(val result = affairRepository.handleApplication(id, value)) {
                is Results.Success -> {
                    approvedState.value = true
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

}
