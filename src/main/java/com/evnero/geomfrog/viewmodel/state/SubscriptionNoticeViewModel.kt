/*
 * Fetches the first 20 subscription content items for a theme, based on a created-time value, and
 * publishes them through nodeLiveData. Each successful call replaces the list rather than
 * appending to it. Failures go to the inherited handleNetError.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.SubscriptionContentBean
import com.evnero.geomfrog.model.repository.LibRepository
import kotlinx.coroutines.launch

class SubscriptionNoticeViewModel : CommonViewModel() {
    private val libRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        LibRepository()
    }

    var nodes = mutableListOf<SubscriptionContentBean>()
    val nodeLiveData = MutableLiveData<MutableList<SubscriptionContentBean>>()

    fun requestSubscriptionUpdate(themeId: String?, uid: Int, time: String) {
        viewModelScope.launch {
            // A null themeId is sent as an empty string. The "createdtime" key is passed together
            // with the given time, asking for page 0 with 20 items.
            when (val results =
                libRepository.getSubscriptionFilterFolder2(
                    themeId ?: "",
                    "createdtime",
                    uid,
                    time,
                    0,
                    20
                )) {
                is Results.Success -> {
                    // The returned list becomes nodes itself, so nodes and the value posted to
                    // nodeLiveData are the same instance.
                    val subInfo = results.data as MutableList<SubscriptionContentBean>
                    nodes = subInfo
                    nodeLiveData.value = nodes
                }

                is Results.Failure -> {
                    handleNetError(results)
                }
            }
        }
    }

}
