/*
 * Routes the launch screen: after making sure the download folder exists, it posts false and
 * clears the disk cache when the uid is 0, otherwise it posts true after two seconds.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.constants.Constants
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.FileUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LauncherViewModel : CommonViewModel() {
    val stateLiveData = MutableLiveData<Boolean>()
    fun initData() {
        viewModelScope.launch {
            FileUtils.createOrExistsDir(Constants.DOWNLOAD_PATH)
            if (GlobalData.uid == 0) {
                stateLiveData.value = false
                CacheDiskUtils.getInstance().clear()
            } else {
                // Suspends rather than blocks, so the main thread stays free during the wait.
                delay(2000)
                stateLiveData.value = true
            }

        }
    }

}
