/*
 * Fetches a theme's update logs with the "get2" subscription request for GlobalData.uid and posts
 * them to dataLiveData. A success replaces data with the response's logs. A failure is passed to
 * handleNetError, and an empty list is posted so observers can clear their display.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.SubscriptionUpdateLogsBean
import com.evnero.geomfrog.model.repository.LibRepository
import kotlinx.coroutines.launch

class SubscriptionUpdateHistoryViewModel : CommonViewModel() {
    /**
     * The repository is created on the first getHistoryList call.
     */
    private val libRepository by lazy { LibRepository() }

    var data: MutableList<SubscriptionUpdateLogsBean> = ArrayList()
    val dataLiveData = MutableLiveData<MutableList<SubscriptionUpdateLogsBean>>()

    fun getHistoryList(themeId: String) {
        viewModelScope.launch {
            viewModelScope.launch {
                // Suspends until the request finishes, then branches on the result type.
                when (val result = libRepository.getSubscriptionInfo("get2", GlobalData.uid, themeId)) {
                    is Results.Success -> {
                        data.clear()
                        // Null update_logs leaves the cleared list, so an empty list is posted;
                        // otherwise data becomes a copy of the response's list.
                        result.data.update_logs?.let { data = it.toMutableList() }
                        dataLiveData.value = data
                    }
                    is Results.Failure -> {
                        handleNetError(result)
                        // A new empty list is posted, and the data field keeps its earlier
                        // contents.
                        dataLiveData.value = ArrayList()
                    }
                }
            }
        }
    }

}
