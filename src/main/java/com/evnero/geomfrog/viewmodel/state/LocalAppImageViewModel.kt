/*
 * Lists the plain files directly inside the pictures folder on an IO coroutine, keeps them in
 * files and posts the same list through fileLiveData.
 */
package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.model.bean.AlbumBean
import com.blankj.utilcode.util.FileUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalAppImageViewModel : CommonViewModel() {
    val files = mutableListOf<AlbumBean>()
    val fileLiveData = MutableLiveData<List<AlbumBean>>()

    fun getFiles() {
        viewModelScope.launch(Dispatchers.IO) {
            files.clear()
            val listOfFiles = arrayListOf<AlbumBean>()
            // Any exception while listing is swallowed, so a missing or unreadable folder yields
            // an empty or partial list instead of a crash.
            try {
                for (file in FileUtils.listFilesInDir(Constants.Pictures_PATH)) {
                    if (!file.isDirectory) {
                        val bean = AlbumBean()
                        bean.name = file.name
                        bean.path = file.path
                        listOfFiles.add(bean)
                    }
                }
            } catch (e: Exception) {
            }
            files.addAll(listOfFiles)
            // postValue is needed because this runs on an IO thread, where setValue would throw.
            fileLiveData.postValue(listOfFiles)
        }
    }
}
