/*
 * Runs a paged card search through LibRepository and keeps the combined result. filter records the
 * search text and fetches one page of 20 in viewModelScope. On success, page 0 restarts
 * filterCards and later pages extend it; the page number and only that page's cards are then
 * published through the two LiveData fields. Failures go to handleNetError.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.repository.LibRepository

import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

class FolderFilterViewModel : CommonViewModel() {
    private val libRepository : LibRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ LibRepository() }

    /**
     * This is set only after a successful response, so it stays false while the first request is
     * pending or after it fails.
     */
    var isLoaded = false //数据是否已经加载
    var pageLiveData = MutableLiveData<Int>()
    var filterCards = mutableListOf<CardBean>()
    var filterCardsLiveData = UnPeekLiveData<List<CardBean>>()
    var filterValue = ""

    fun filter(page: Int, value: String, order: String, sort: String) {
        filterValue = value
        viewModelScope.launch {
            // The page size is fixed at 20, and the user id is read from GlobalData at call time.
            val results = libRepository.filter(page, 20, GlobalData.uid, value, order, sort)
            if (results is Results.Success) {
                if (page == 0) {
                    filterCards.clear()
                }
                val list = mutableListOf<CardBean>()
                val data = results.data
                data.files?.let{
                    if (it.isNotEmpty()) {
                        for (file in it) {
                            // A file with a null source is skipped, so a page of 20 files can give
                            // fewer cards.
                            file.source?.apply{
                                index = -1
                                list.add(this)
                            }
                        }
                    }
                }
                pageLiveData.value = page
                filterCards.addAll(list)
                isLoaded = true
                filterCardsLiveData.value = list
            } else if (results is Results.Failure) handleNetError(results)
        }
    }


}
