/*
 * Runs a paged keyword file search: each search call sends the current scrollId, stores the
 * returned one for the next page, appends the page to data and publishes just that page through
 * dataListViewModel.
 */
package com.evnero.geomfrog.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.AiCardBean
import com.evnero.geomfrog.model.repository.LibRepository
import kotlinx.coroutines.launch

class GlobalSearchViewModel: CommonViewModel() {

    val libRepository: LibRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LibRepository() }

    var data = mutableListOf<AiCardBean>()

    val dataListViewModel = MutableLiveData<List<AiCardBean>>()

    /**
     * Empty means the next search starts from the first page, and only then does a success clear
     * data.
     */
    var scrollId = ""

    fun search(searchContent: String) {
        viewModelScope.launch {
            when (val response = libRepository.searchfilesbykey(searchContent, "", scrollId, uid)) {
                is Results.Success -> {
                    // An empty scroll id means a new search, so previous results are dropped
                    if (scrollId.isEmpty()) data.clear()
                    // A null scroll id from the server becomes empty, so the following call starts
                    // over.
                    scrollId = response.data.scrollid ?: ""
                    response.data.exafiles?.let {
                        data.addAll(it)
                    }
                    // Observers get only the new page, or null when exafiles is missing, never the
                    // accumulated data.
                    dataListViewModel.value = response.data.exafiles
                }
                is Results.Failure -> {
                    scrollId = ""
                    handleNetError(response)
                }
            }
        }

    }
}
