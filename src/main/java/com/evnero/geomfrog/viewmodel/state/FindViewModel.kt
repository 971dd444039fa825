/*
 * Loads two lists for the discovery screen, banner ads and recommended websites, each in its own
 * coroutine on the view model scope. Successful results go to separate LiveData fields, and
 * failures go to the shared handleNetError. Repositories are created lazily on first use.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.AdBean
import com.evnero.geomfrog.model.bean.WebsiteBean
import com.evnero.geomfrog.model.repository.AppRepository
import com.evnero.geomfrog.model.repository.LibRepository

import kotlinx.coroutines.launch

/**
 * 发现viewModel
 */
class FindViewModel: CommonViewModel() {
    val bannerLiveData = MutableLiveData<List<AdBean>>()
    val recommendLiveData = MutableLiveData<List<WebsiteBean>>()
    /**
     * Synchronized lazy init builds a single AppRepository even if several threads touch it first.
     */
    private val appRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppRepository()
    }
    private val libRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        LibRepository()
    }


    fun getBanner() {
        viewModelScope.launch {
            // The banner request pairs a fixed ad slot key with the global uid.
            when (val result =
                appRepository.getAd("main_ad_android", GlobalData.uid)) {
                is Results.Success -> {
                    // Setting value directly is allowed here because viewModelScope runs on the
                    // main dispatcher.
                    bannerLiveData.value = result.data
                }
                is Results.Failure -> {
                    handleNetError(result)
                }
            }
        }

    }

    /**
     * 获取推荐网站列表
     */
    fun getRecommendWebList() {
        viewModelScope.launch {
            when (val result = appRepository.getRecommendWebsiteList()) {
                is Results.Success -> {
                    recommendLiveData.value = result.data
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }
}
