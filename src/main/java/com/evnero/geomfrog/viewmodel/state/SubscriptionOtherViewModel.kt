/*
 * Turns card records into download-queue rows, server upload payloads or a local file path, and
 * reports results through LiveData. downloadFiles writes one TrafficFileBean per card to the
 * database, then starts the shared download manager. addFiles serializes the cards into one JSON
 * payload for either the library or the team endpoint. getFileLocalPath first looks for a local
 * copy whose MD5 equals the card hash, and only when none matches calls download, which fetches
 * the object from COS. download then posts the saved path and percentage progress to pathLiveData
 * and progressLiveData, which observers read through their getters.
 */
package com.evnero.geomfrog.viewmodel.state

import android.media.MediaScannerConnection
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.utils.FileMD5Utils
import com.evnero.geomfrog.downloadManager
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.bean.UploadCardBean
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.model.repository.LibRepository
import com.blankj.utilcode.util.FileUtils
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.ktx.cosService
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.GetObjectRequest
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferService
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import com.tencent.qcloud.core.logger.QCloudLogger
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SubscriptionOtherViewModel : CommonViewModel() {

    private val libRepository: LibRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LibRepository() }
    private val dbManger: DBManager by lazy { DBManager.getInstance() }

    /**
     * Only a holder: setCard writes it and getCard reads it; nothing else in this class uses it.
     */
    private var card: CardBean? = null
    /**
     * Set directly on the main thread when a matching local copy exists, or posted from the COS
     * success callback after a download.
     */
    private val pathLiveData = MutableLiveData<String>()
    private val progressLiveData = MutableLiveData<Int>()

    //添加下载列表
    fun downloadFiles(list: List<CardBean>) {
        viewModelScope.launch {
            // The inherited popup state is raised before any row is written.
            popupToastState.value = true
            list.forEach {
                val bean = TrafficFileBean()
                bean.uid = GlobalData.uid
                bean.name = it.name
                bean.url = it.source
                bean.hashCode = ""
                bean.cardId = it.cardId
                bean.state = 0
                bean.type = 1
                bean.icon = it.icon
                bean.format = it.documenttype
                // Math.random() is in [0,1), so the factor is in [1,10) and the result runs from
                // 100 to 999, always three digits; for example 0.5 gives (4.5+1)*100 = 550,
                // appended to the millisecond timestamp to form the index string.
                val random = ((Math.random() * 9 + 1) * 100).toInt()
                bean.index = System.currentTimeMillis().toString() + random
                // Every card is inserted before the single startDownload call below, so all new
                // rows exist when the manager starts.
                dbManger.insertTrafficFileBean(bean)
            }
            //开始下载
            downloadManager.startDownload()
        }
    }

    //添加到素材库或团队
    fun addFiles(folderId: Int, list: List<CardBean>, isTeam: Boolean) {
        viewModelScope.launch {
            val uploadCardBean = UploadCardBean()
            uploadCardBean.folderId = folderId
            val fileList = mutableListOf<UploadCardBean.FileBean>()
            list.forEach {
                val fileBean = UploadCardBean.FileBean()
                fileBean.hash = it.hash
                fileBean.img = it.icon
                // Fixed origin and type for every entry; a null format falls back to "jpg" and a
                // null width or height to "1".
                fileBean.origin = "1"
                fileBean.type = "file"
                fileBean.format = it.format ?: "jpg"
                fileBean.size = it.size.toString()
                val width = it.width ?: "1"
                val height = it.height ?: "1"
                fileBean.imageInfo = UploadCardBean.ImageInfoBean(width, height)
                fileBean.fileurl = it.source
                fileBean.labels = ""
                fileBean.desc = it.description ?: ""
                fileBean.name = it.name ?: ""
                // TextUtils.isEmpty is true for null as well as "", so a null hash is serialized
                // as an empty string rather than omitted.
                if (TextUtils.isEmpty(fileBean.hash)) {
                    fileBean.hash = ""
                }
                fileList.add(fileBean)
            }
            uploadCardBean.files = fileList
            val gson = Gson()
            val json = gson.toJson(uploadCardBean)
            Timber.i("----json----=${json}")
            val data: Results<*>
            // Both endpoints get the same uid and JSON; only isTeam chooses between them.
            when (isTeam) {
                false -> {
                    data = libRepository.addFiles(GlobalData.uid, json)
                }
                else -> {
                    data = libRepository.addTeamFiles(GlobalData.uid, json)
                }
            }
            when (data) {
                is Results.Success -> {
                    // Success sets the value directly, while failure posts the error message.
                    toastDataState.value = "保存成功！"
                }
                is Results.Failure -> {
                    toastDataState.postValue(data.error.message)
                }
            }
        }
    }

    fun getCard(): CardBean? {
        return card
    }

    fun setCard(card: CardBean?) {
        this.card = card
    }

    fun getPathLiveData(): MutableLiveData<String> {
        return pathLiveData
    }

    fun getProgressLiveData(): MutableLiveData<Int> {
        return progressLiveData
    }

    //获取cos文件存在路径
    fun getFileLocalPath(bean: CardBean?) {
        viewModelScope.launch {
            // A null bean or null source becomes "", which takes the toast branch below instead of
            // a lookup.
            val sourceUrl = bean?.source ?: ""
            val fileHashCode = bean?.hash
            if (sourceUrl.isNotEmpty()) {
                // getLocalPath checks the disk and hashes whole files, so it runs on the IO
                // dispatcher, and the LiveData update below happens after returning to the
                // launching context.
                val localpath = withContext(Dispatchers.IO) { getLocalPath(sourceUrl, fileHashCode) }
                Timber.i("-----------localpath=$localpath")
                // An empty result covers three cases: no hash, no file in either folder, or an MD5
                // mismatch; each of them leads to a fresh download.
                if (TextUtils.isEmpty(localpath)) {
                    //本地路径地址不存在，从远程下载
                    Timber.i("-------download-------")
                    download(bean)
                } else {
                    pathLiveData.value = localpath
                }
            } else {
                toastDataState.value = "没有获取到源文件！"
            }
        }

    }

    //从COS下载源文件
    suspend fun download(bean: CardBean?) {
        val secretId = "YOUR_SECRET_ID" //secretId
        val secretKey = "YOUR_SECRET_KEY" //secretKey

        // 初始化 COS Service
        val myCredentialProvider = ShortTimeCredentialProvider(
            secretId,
            secretKey,
            600
        )
        // A new COS service with a 600-second short-time credential, fixed region and HTTPS is
        // built on every call.
        val cosXmlService = cosService(MyApp.instance) {
            configuration {
                setRegion("ap-shanghai")
                isHttps(true)
            }
            credentialProvider { myCredentialProvider }
        }

        val transferConfig = TransferConfig.Builder().build()
        val transferService = TransferService(cosXmlService as CosXmlSimpleService?, transferConfig)

        try {
            val url: String = bean?.source.toString()
            //cosPath
            val cosPath: String
            //url中拿到文件名称(包括后缀)
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            cosPath = url.substring(url.indexOf(".com/") + 5)
            //本地路径
            var localPath = Constants.DOWNLOAD_PATH
            // Common image extensions go to PICTURES_PATH and everything else to DOWNLOAD_PATH;
            // getLocalPath checks the same two folders with the same file name.
            if (cosPath.endsWith(".jpg", ignoreCase = true) || cosPath.endsWith(
                    ".jpeg",
                    ignoreCase = true
                )
                || cosPath.endsWith(".png", ignoreCase = true) || cosPath.endsWith(
                    ".gif", ignoreCase = true
                )
                || cosPath.endsWith(".webp", ignoreCase = true) || cosPath.endsWith(
                    ".svg", ignoreCase = true
                )
            ) {
                localPath = Constants.PICTURES_PATH
            }


            // 存储桶名称，从url的域名中截取
            val bucketName = url.substring(8, url.indexOf("."))

            // The request's local directory is localPath, and the saved file path is taken to be
            // localPath/fileName when success is reported.
            val getObjectRequest = GetObjectRequest(
                bucketName,
                cosPath,
                localPath
            )

            // 带流量控制的下载
            getObjectRequest.setTrafficLimit(GlobalData.curUserDownloadMaxLimit)

            // The per-user traffic limit was set on the request just before it is handed to the
            // transfer service.
            val cosDownloadTask = transferService.download(getObjectRequest)

            //设置下载结果回调
            cosDownloadTask.setCosXmlResultListener(object : CosXmlResultListener {
                // postValue is used because it can be called from any thread, unlike setting
                // value.
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    try {
                        pathLiveData.postValue("$localPath/$fileName")
                        // Asks the media scanner to index the new file so gallery apps can list
                        // it.
                        updatePhotoMedia(File("$localPath/$fileName"))
                    } catch (e: Exception) {
                        // 忽略
                    }
                }

                override fun onFail(
                    request: CosXmlRequest, clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    clientException?.printStackTrace()
                    serviceException?.printStackTrace()
                    // Both exception kinds are only printed, and the user sees one generic failure
                    // message.
                    toastDataState.postValue("下载失败！")
                }
            })

            cosDownloadTask.setCosXmlProgressListener { complete: Long, target: Long ->
                QCloudLogger.i(
                    "QCloudTest",
                    "transfer progress is $complete/$target"
                )
                // The result of div with scale 2 is multiplied by 100 and truncated by toInt, so
                // 512 of 1024 bytes posts 50.
                val process = div(complete.toDouble(), target.toDouble(), 2) * 100
                progressLiveData.postValue(process.toInt())
            }
        } catch (e: CosXmlServiceException) {
            // These handlers catch errors thrown while building the request, for example a url
            // with no dot, which makes the bucket substring fail; such errors are logged only, and
            // no toast is shown.
            Timber.i("-----CosXmlServiceException----=${e.message}")
        } catch (e: Exception) {
            Timber.i("-----Exception----=${e.message}")
        } finally {
            Timber.i("-----finally----=")
        }
    }

    private fun updatePhotoMedia(file: File) {
        // 通知图库更新
        try {
            // A null MIME type array and an empty completion listener mean that only the scan
            // request matters here.
            MediaScannerConnection.scanFile(
                MyApp.instance.applicationContext,
                arrayOf(file.absolutePath),
                null,
                object :
                    MediaScannerConnection.OnScanCompletedListener {
                    override fun onScanCompleted(path: String?, uri: Uri?) {
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //获取源文件在本地已有地址，没有返回空
    fun getLocalPath(url: String, hash: String?): String {
        // Without a hash no copy can be verified, so an empty result forces a download.
        if (TextUtils.isEmpty(hash)) {
            return ""
        }
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        val fileName = url.substring(url.lastIndexOf("/") + 1)
        val picturePath = Constants.PICTURES_PATH + "/" + fileName
        val downLoadPath = Constants.DOWNLOAD_PATH + "/" + fileName
        val isPictureExist = FileUtils.isFileExists(picturePath)
        val isDownExist = FileUtils.isFileExists(downLoadPath)
        var result = ""
        when {
            // The pictures folder takes priority: if a file exists there but its hash differs, the
            // download folder is not checked and "" is returned.
            isPictureExist -> {
                // 本地图片文件存在,比较hash值是否一致
                val picturePathHash = FileMD5Utils.md5HashCode32File(picturePath)
                // The comparison is case-sensitive, so the stored hash must use the same letter
                // case as the string md5HashCode32File returns.
                val consistent = hash.equals(picturePathHash, ignoreCase = false)
                if (consistent) {
                    result = picturePath
                }
            }
            isDownExist -> {
                val downLoadPathHash = FileMD5Utils.md5HashCode32File(downLoadPath)
                val consistent = hash.equals(downLoadPathHash, ignoreCase = false)
                if (consistent) {
                    result = downLoadPath
                }
            }
            else -> {
                // Neither folder has a file with this name.
                return ""
            }
        }
        return result
    }

}
