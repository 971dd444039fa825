/*
 * Holds the signed-in user's profile and storage figures for the whole app, loading them through a
 * lazily created UserRepository inside viewModelScope coroutines. On success the results are
 * copied into GlobalData fields and the profile is posted on userLiveData. Failures go to
 * handleNetError. logout clears userInfo on MyApp.globalViewModelInstance.
 */
package com.evnero.geomfrog.viewmodel.request

import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.UserInfoBean
import com.evnero.geomfrog.model.repository.UserRepository
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

/**
 * 全局viewModel
 */
class GlobalViewModel : CommonViewModel() {
    var userInfo: UserInfoBean?=null
    var userLiveData= UnPeekLiveData<UserInfoBean>()

    val userRepository: UserRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        UserRepository()
    }


    /**
     * 获取用户信息
     */
    fun getUserInfo_2(){
        viewModelScope.launch {
            // GlobalData.uid is passed as both arguments, so it must be set before this is called.
            when(val result= userRepository.getUserInfo(GlobalData.uid,GlobalData.uid)){
                is Results.Success->{
                    userInfo= result.data
                    // A null profile or null field falls back to 0.
                    GlobalData.identity=userInfo?.identity?:0
                    GlobalData.vip=userInfo?.vip?:0
                    GlobalData.orgId=userInfo?.orgID?:0
                    //发送给全局通知
                    userLiveData.postValue(userInfo)
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    /**
     * 获取用户空间信息
     */
    fun getUserStorage(){
        viewModelScope.launch {
            when(val result= userRepository.getUserStorage("total",GlobalData.uid)){
                is Results.Success->{
                    GlobalData.uesdStorageZoom=result.data.used
                    GlobalData.totalStorageZoom=result.data.total
                    // Free space is derived: a total of 100 with 30 used gives 70.
                    GlobalData.freeStorageZoom=(result.data.total-result.data.used)
                }
                is Results.Failure -> handleNetError(result)
            }
        }
    }


    /**
     * 登出
     */
    fun logout(){
        viewModelScope.launch {
            // With no profile loaded, no logout request is sent.
            if (userInfo==null){
                MyApp.globalViewModelInstance.userInfo=null
                return@launch
            }
            when(val result= userRepository.logout(userInfo!!.uid)){
                is Results.Success->{
                }
                is Results.Failure -> handleNetError(result)
            }
            // This runs after both success and failure, so local state is cleared even when the
            // server call fails.
            MyApp.globalViewModelInstance.userInfo=null
        }
    }


}
