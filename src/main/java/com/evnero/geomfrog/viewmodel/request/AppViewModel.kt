/*
 * Loads version info, loads a paged feedback list and submits feedback through AppRepository, each
 * in viewModelScope. Results are published to LiveData. The version is also cached in versionBean,
 * and feedback pages build up in adviceList. Requests use GlobalData.uid.
 */
package com.evnero.geomfrog.viewmodel.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.AdviceBean
import com.evnero.geomfrog.model.bean.VersionBean
import com.evnero.geomfrog.model.repository.AppRepository
import kotlinx.coroutines.launch

class AppViewModel : CommonViewModel() {

    /**
     * Null until getVersion succeeds; it then holds the same object that versionLiveData received.
     */
    var versionBean: VersionBean? = null

    val appRepository: AppRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppRepository() }

    val versionLiveData = MutableLiveData<VersionBean>()

    var adviceList: MutableList<AdviceBean> = mutableListOf()
    val adviceLiveData = MutableLiveData<List<AdviceBean>>()

    val sendAdviceState = MutableLiveData<Boolean>()

    fun getVersion() {
        viewModelScope.launch {
            when(val result = appRepository.getVersion("Android")) {
                is Results.Success -> {
                    versionBean = result.data
                    versionLiveData.value = result.data
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    fun getAdviceList(page: Int) {
        viewModelScope.launch {
            // Page size is fixed at 20, so a page shorter than 20 items can signal the end of the
            // list.
            when(val result = appRepository.userReports(page, 20, "user", GlobalData.uid)) {
                is Results.Success -> {
                    // Page 0 restarts the list. The clear() empties the old list object before the
                    // variable is pointed at a fresh copy.
                    if (page == 0) {
                        adviceList.clear()
                        adviceList = result.data.toMutableList()
                    } else {
                        adviceList.addAll(result.data)
                    }
                    // Only the latest page is posted, not the whole list. For example, page 0 with
                    // 20 items and then page 1 with 15 leaves adviceList at 35, while the second
                    // post carries 15.
                    adviceLiveData.value = result.data
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    fun sendAdvice(content: String, images: String) {
        viewModelScope.launch {
            when(val result = appRepository.addAdvice(content, images, GlobalData.uid)) {
                is Results.Success -> sendAdviceState.value = true
                is Results.Failure -> {
                    // False is set before handleNetError, so observers can end a sending state
                    // either way.
                    sendAdviceState.value = false
                    handleNetError(result)
                }
            }
        }
    }
}
