/*
 * Uploads local files to COS one after another inside viewModelScope and publishes all their
 * access URLs at once through filesLiveData. uploadFile only wraps a single path in the list form.
 * Each file's suffix goes to UploadOtherObjectLambda. The first failure logs, shows a toast
 * through toastDataState and drops the whole batch, so observers only ever receive complete lists.
 */
package com.evnero.geomfrog.viewmodel.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.base.CommonViewModel
import com.tencent.cos.xml.ktx.cosObject
import com.tencent.cos.xml.ktx.cosService
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import java.io.File
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 其他文件上传（头像、评论图片、意见反馈图片）：上传到COS后通过 filesLiveData 发布文件地址
 */
class OtherUploadViewModel : CommonViewModel() {

    /** 上传完成的文件地址，顺序与上传的文件一致 */
    val filesLiveData = MutableLiveData<MutableList<String>>()

    /**
     * 上传单个文件
     */
    fun uploadFile(path: String) {
        uploadFiles(listOf(path))
    }

    /**
     * 依次上传文件，全部成功后发布地址；有文件上传失败时提示，不发布
     */
    fun uploadFiles(paths: List<String>) {
        viewModelScope.launch {
            val provider = ShortTimeCredentialProvider("YOUR_SECRET_ID", "YOUR_SECRET_KEY", 600)
            val cos = cosService(MyApp.instance, UploadOtherCosServiceLambda(provider))
            val urls = ArrayList<String>()
            for (path in paths) {
                try {
                    // 文件类型带点，如 ".jpg"；无后缀时为空
                    val name = path.substring(path.lastIndexOf("/") + 1)
                    // Only the last path segment is searched for a dot. For example, "/a/b.tar.gz"
                    // gives ".gz", while "/a.b/c" gives "".
                    val fileType = if (name.contains(".")) name.substring(name.lastIndexOf(".")) else ""
                    val result = cosObject(UploadOtherObjectLambda(fileType, cos))
                        .upload(File(path), UploadOtherProgressLambda, UploadOtherStateLambda)
                    urls.add(result.accessUrl)
                } catch (e: Exception) {
                    Timber.e(e)
                    toastDataState.value = "文件上传失败，请重试！"
                    // Leaving the coroutine here discards the URLs of files that were already
                    // uploaded, and filesLiveData is not set.
                    return@launch
                }
            }
            // An empty paths list publishes an empty list at once.
            filesLiveData.value = urls
        }
    }
}
