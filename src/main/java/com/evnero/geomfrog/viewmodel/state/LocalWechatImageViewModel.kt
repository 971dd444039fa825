/*
 * Scans two image directories on the IO dispatcher and publishes the image files found. getFiles
 * empties files, collects the non-directory entries from both listings whose extension is a known
 * image type, then appends them to files and posts the same list through fileLiveData.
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
import java.io.File
import java.util.Locale

class LocalWechatImageViewModel : CommonViewModel() {
    /**
     * Cleared when a scan starts and refilled only when it ends, so it reads empty in between.
     */
    val files: MutableList<AlbumBean> = mutableListOf()
    val fileLiveData = MutableLiveData<List<AlbumBean>>()
    fun getFiles(){
        viewModelScope.launch(Dispatchers.IO) {
            files.clear()
            val data: MutableList<AlbumBean> = mutableListOf()
            try {
                val files1 = FileUtils.listFilesInDir(Constants.download_WEIXIN_PATH2)
                val files2 = FileUtils.listFilesInDir(Constants.pictures_WEIXIN_PATH)
                val files = mutableListOf<File>()
                files.addAll(files1)
                files.addAll(files2)

                if(files1.size>1){
                    files1.sortByDescending { it.lastModified() }
                }

                //图片
                for (s in files) {
                    if (s.isDirectory) { //目录
                    } else { //文件
                        val bean = AlbumBean()
                        bean.name = s.name
                        bean.path = s.path
                        val path = s.path
                        // Takes the path from its last dot onward; /p/IMG.JPG gives .JPG, which is
                        // lowercased to .jpg below.
                        val type =
                            if (path.contains(".")) path.substring(path.lastIndexOf(".")) else ""
                        when (type.lowercase(Locale.ROOT)) {
                            ".jpg", ".jpeg", ".png", ".gif", ".heic", ".heif", ".webp" -> data.add(bean)
                        }
                    }
                }
            }catch (e: Exception){}

            this@LocalWechatImageViewModel.files.addAll(data)
            // Uses postValue because this runs off the main thread; after an exception, the
            // entries gathered so far are still posted.
            fileLiveData.postValue(data)
        }
    }
}
