/*
 * Lists the entries in the screenshots folder on the IO dispatcher and keeps only non-directories,
 * each as an AlbumBean with its name and path. The result is appended to files and also posted on
 * its own to fileLiveData.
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

class LocalScreenshotsViewModel : CommonViewModel() {

    val files: MutableList<AlbumBean> = mutableListOf()
    val fileLiveData = MutableLiveData<List<AlbumBean>>()

    fun getFiles_2() {
        viewModelScope.launch(Dispatchers.IO) {
            val beans = mutableListOf<AlbumBean>()
            // An exception anywhere in the listing or the loop ends it, and the beans gathered so
            // far are still appended and posted.
            try {
                FileUtils.listFilesInDir(Constants.pictures_SCREENSHOTS_PATH).forEach() { file ->
                    if (!file.isDirectory) {
                        val bean = AlbumBean()
                        bean.name = file.name
                        bean.path = file.path
                        beans.add(bean)
                    }
                }
            } catch (e: Exception){}
            // files keeps growing across calls, while fileLiveData carries only this call's beans.
            files.addAll(beans)
            fileLiveData.postValue(beans)
        }
    }
}
