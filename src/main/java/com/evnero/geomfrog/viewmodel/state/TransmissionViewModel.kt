/*
 * Reads upload, download and completed transfer records from DBManager into three lists, each
 * published through its own LiveData. It can also delete every record and then reload all three
 * lists. Each loader runs in viewModelScope and replaces its list field with the query result.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.model.repository.LibRepository
import kotlinx.coroutines.launch

class TransmissionViewModel : CommonViewModel() {

    var upFileList = mutableListOf<TrafficFileBean>()

    var downFileList = mutableListOf<TrafficFileBean>()

    var trafficList = mutableListOf<TrafficFileBean>()

    val libRepository: LibRepository by lazy { LibRepository() }

    val upFileLiveData = MutableLiveData<MutableList<TrafficFileBean>>()

    val downFileLiveData = MutableLiveData<MutableList<TrafficFileBean>>()

    val trafficLiveData = MutableLiveData<MutableList<TrafficFileBean>>()

    val dbManger: DBManager by lazy { DBManager.getInstance() }

    /**
     * 获取上传文件列表
     */
    fun getUploadFileList() {
        viewModelScope.launch {
            // Empties the list instance already posted to upFileLiveData, then points the field at
            // the newly queried list.
            upFileList.clear()
            upFileList = dbManger.queryTrafficFileUploadAllList()
            upFileLiveData.value = upFileList
        }
    }

    /**
     * 获取下载文件列表
     */
    fun getDownloadFileList() {
        viewModelScope.launch {
            // Same clear-then-replace as getUploadFileList, for downloads.
            downFileList.clear()
            downFileList = dbManger.queryTrafficFileDownloadAllList()
            downFileLiveData.value = downFileList
        }
    }

    /**
     * 获取已完成的文件列表
     */
    fun getTraffic() {
        viewModelScope.launch {
            // Same clear-then-replace as getUploadFileList, for completed files.
            trafficList.clear()
            trafficList = dbManger.queryTrafficFileCompleteList()
            trafficLiveData.value = trafficList
        }
    }

    /**
     * 清除数据
     */
    fun clearTranfficData() {
        viewModelScope.launch {
            // The delete returns before the three loaders are called, and each loader launches its
            // own coroutine, so all lists are reloaded after the wipe.
            dbManger.deleteAllTrafficBean()
            getUploadFileList()
            getDownloadFileList()
            getTraffic()
        }
    }
}
