/*
 * ViewModel that runs a keyword image search through LibRepository and publishes the result on
 * LiveData, and downloads a file from a URL with RxHttp. Search runs in viewModelScope, while each
 * download's subscription is kept in a CompositeDisposable that is cleared when the ViewModel is
 * cleared.
 */
package com.evnero.geomfrog.viewmodel.state

import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.utils.Android10DownloadFactory
import com.evnero.geomfrog.model.bean.AssociateBean
import com.evnero.geomfrog.model.repository.LibRepository
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.param.RxHttp
import kotlin.LazyThreadSafetyMode

class CardAssociateViewModel: CommonViewModel() {
    /**
     * Built once, on first access, under a lock.
     */
    val libRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        LibRepository()
    }

    /**
     * Holds the last successful search result; a failed search leaves it unchanged.
     */
    var data: List<AssociateBean>? = null
    val dataLiveData = MutableLiveData<List<AssociateBean>>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposes pending downloads so their callbacks stop running once the ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }


    fun searchImages(content:String) {
        viewModelScope.launch {
            // Always requests page 1, using the inherited uid.
            when (val result = libRepository.getImages(1, uid, content)) {
                is Results.Success -> {
                    data = result.data
                    dataLiveData.value = data
                }
                is Results.Failure -> {
                    // Publishes an empty list so observers drop stale results, even though data
                    // still holds the previous success.
                    dataLiveData.value = arrayListOf()
                    handleNetError(result)
                }
            }
        }
    }

    fun downloadFile(url: String){

        if(url.isEmpty()) return
        val fileName = url.substring(url.lastIndexOf("/") + 1)
        val factory = Android10DownloadFactory(MyApp.instance, fileName)
        disposables.add(RxHttp.get(url)
            .asDownload(factory,AndroidSchedulers.mainThread(), Consumer { p: Progress? ->
                //进度回调，其所在线程已切换为主线程
                p?.progress
            })
            .subscribe(
                { u: Uri ->
                    //下载成功
                    UriUtils.uri2File(u).path
                    toastDataState.value = "文件已下载到手机 Download/GeomFrog 文件夹中"
                }
            ) { t: Throwable ->
                //下载失败
                Log.i("---path-error---",t.message.toString())
                // Removes the partly written file from the download folder after a failed
                // download.
                if (fileName.isNotEmpty()) FileUtils.delete(Constants.DOWNLOAD_PATH +"/"+fileName)
            })
    }
}
