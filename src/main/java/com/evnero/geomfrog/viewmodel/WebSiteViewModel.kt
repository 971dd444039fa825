/*
 * Loads website categories and the user's favorite websites and publishes them through LiveData.
 * Each public method launches its own coroutine on the view model's scope, calls AppRepository,
 * sets one LiveData on success and passes failures to handleNetError. The calls are independent
 * and share no state other than data.
 */
package com.evnero.geomfrog.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.MyFavoriteListBean
import com.evnero.geomfrog.model.bean.WebsiteBean
import com.evnero.geomfrog.model.bean.WebsiteListBean
import com.evnero.geomfrog.model.repository.AppRepository
import kotlinx.coroutines.launch

class WebSiteViewModel : CommonViewModel() {

    /**
     * Replaced wholesale by each successful getWebsite() call; getWebsite(index) neither reads nor
     * writes it.
     */
    var data: List<WebsiteListBean> = mutableListOf()
    val dataLiveData = MutableLiveData<List<WebsiteListBean>>()
    val contentLiveData = MutableLiveData<List<WebsiteBean>>()
    val myContentLiveData = MutableLiveData<List<MyFavoriteListBean.FavoriteWebsiteBean>>()

    private val appRepository: AppRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppRepository() }

    fun getWebsite() {
        viewModelScope.launch {
            when (val response = appRepository.getWebsiteList()) {
                is Results.Success -> {
                    data = response.data
                    dataLiveData.value = data
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }

    /**
     * Fetches the whole list again instead of reusing data, then publishes only the entry list of
     * the category at index.
     */
    fun getWebsite(index: Int) {
        viewModelScope.launch {
            when (val response = appRepository.getWebsiteList()) {
                is Results.Success -> {
                    // With three categories, index 3 publishes nothing and leaves contentLiveData
                    // unchanged.
                    if (index < response.data.size) {
                        contentLiveData.value = response.data[index].list
                    }
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }

    fun getMyWebsiteList(page: Int, type: String) {
        viewModelScope.launch {
            // Requests 20 favorites per page for the given page number.
            when (val response = appRepository.userFavorite(page, 20, type, uid, "")) {
                is Results.Success -> {
                    // Any other type still sends the request, but its result is not published.
                    if (type == "get") {
                        myContentLiveData.value = response.data.favorite
                    }
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }
}
