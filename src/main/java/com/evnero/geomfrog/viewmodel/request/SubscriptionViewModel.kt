/*
 * Fetches subscription status and shares a folder as a paid subscription through LibRepository,
 * running each request in viewModelScope and publishing results to LiveData for observers. The two
 * fetch methods send the same request but post to different LiveData, so two observers can keep
 * their results apart. Failures go to handleNetError; only sharing also posts a value on failure.
 */
package com.evnero.geomfrog.viewmodel.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.SubscriptionStatusBean
import com.evnero.geomfrog.model.repository.LibRepository

import kotlinx.coroutines.launch

import org.json.JSONObject

import timber.log.Timber

class SubscriptionViewModel : CommonViewModel() {
    /**
     * Created once, on first use.
     */
    private val libRepository: LibRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LibRepository() }
    val subscriptionStatusLiveData = MutableLiveData<SubscriptionStatusBean?>()
    val subscriptionInfoLiveData = MutableLiveData<SubscriptionStatusBean?>()
    val shareSubscriptionFolderLiveData = MutableLiveData<String>()

     fun getSubscriptionInfo(type : String, value : String){
       viewModelScope.launch {
           when (val time = libRepository.getSubscription(type, uid, value)) {
               is Results.Success -> {
                   // viewModelScope runs on the main dispatcher, so setting value directly is
                   // allowed here.
                   subscriptionStatusLiveData.value = time.data
               }
               is Results.Failure -> {
                   handleNetError(time)
               }
           }
       }
   }

    fun getSubscriptionInfo2(type : String, value : String){
        viewModelScope.launch {
            when (val time = libRepository.getSubscription(type, uid, value)) {
                is Results.Success -> {
                    subscriptionInfoLiveData.value = time.data
                }
                is Results.Failure -> {
                    handleNetError(time)
                }
            }
        }
    }

    fun shareSubscription(folderId: Int, price: Double, period: Int){
        viewModelScope.launch {
            // Price and period travel as one JSON string, so price 9.99 and period 30 become an
            // object with those two keys.
            val jsonObject = JSONObject()
            jsonObject.put("price", price)
            jsonObject.put("period", period)
            val v = jsonObject.toString()
            Timber.i("--------v=${v}")
            when (val time = libRepository.shareSubscription(uid, folderId, v)) {
                is Results.Success -> {
                    shareSubscriptionFolderLiveData.value = time.data._id
                }
                is Results.Failure -> {
                    // An empty id tells observers the share failed, so they get a result either
                    // way.
                    shareSubscriptionFolderLiveData.value = ""
                    handleNetError(time)
                }
            }
        }

    }

}
