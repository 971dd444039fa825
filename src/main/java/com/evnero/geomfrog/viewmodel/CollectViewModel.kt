package com.evnero.geomfrog.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.uploadManager
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.RxHttp
import timber.log.Timber

/**
 * 收藏/分享网页或卡片图片：下载源文件、压缩分享缩略图、把文件收藏到文件夹
 */
class CollectViewModel : CommonViewModel() {

    //下载完成的本地路径，失败为""
    val downloadLiveData = MutableLiveData<String>()

    //压缩后的缩略图路径，失败为""
    val thumbLiveData = MutableLiveData<String>()

    //收藏结果
    val collectLiveData = MutableLiveData<Boolean>()

    /**
     * Downloads the url into the app cache under its own file name, e.g. ".../a/b.png" to
     * "cache/b.png"; the local path, or "" on failure, is posted to downloadLiveData.
     */
    fun downloadFile(url: String) {
        val fileName = url.substring(url.lastIndexOf("/") + 1)
        val path = MyApp.instance.cacheDir.path + "/" + fileName
        RxHttp.get(url)
            .asDownload(path, AndroidSchedulers.mainThread(), null)
            .subscribe({ downloadLiveData.value = it }) { t: Throwable ->
                Timber.i("---download-error---=${t.message}")
                downloadLiveData.value = ""
            }
    }

    /**
     * Shrinks the image to a share thumbnail (200x200, quality 90) off the main thread; the new
     * path, or "" on failure, is posted to thumbLiveData.
     */
    fun compressImage(path: String) {
        viewModelScope.launch {
            try {
                val file = Compressor.compress(MyApp.instance.applicationContext, File(path)) {
                    resolution(200, 200)
                    quality(90)
                }
                thumbLiveData.postValue(file.path)
            } catch (e: Exception) {
                Timber.i("---compress-error---=${e.message}")
                thumbLiveData.postValue("")
            }
        }
    }

    /**
     * Hands the local file to the upload manager for the chosen folder; the upload itself runs
     * in the background.
     */
    fun collectFile(path: String, folderId: Int, folderName: String, isTeam: Boolean) {
        uploadManager.prepareFileUpload(folderId, folderName, isTeam, mutableListOf(path))
        collectLiveData.value = true
    }
}
