/*
 * Backs a screen of locally stored cards: getLocalHistory loads the card list from DBManager into
 * data and dataLiveData, and every method that takes a position indexes that same list. To
 * preview, filePathLiveData is pointed at an existing file under DOWNLOAD_PATH; otherwise download
 * fetches the object through a COS TransferManager, posts progress, path and failure toasts, then
 * rescans media and logs traffic. downloadFile instead queues a TrafficFileBean row for
 * downloadManager. getLocalHistory must have finished before any position-based call, or the card
 * lookups give null.
 */
package com.evnero.geomfrog.viewmodel.request

import android.media.MediaScannerConnection
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.constants.Constants.DOWNLOAD_PATH
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.downloadManager
import com.evnero.geomfrog.model.bean.CardLocalBean
import com.evnero.geomfrog.model.bean.TrafficFileBean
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
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import java.io.File
import kotlinx.coroutines.launch
import org.json.JSONObject

class CardLocalViewModel : CommonViewModel() {

    /**
     * Created on first use; serves the traffic log in addTraffic and the share call in shareFiles.
     */
    val libRepository by lazy { LibRepository() }
    val filePathLiveData = MutableLiveData<String>()
    val dataLiveData = MutableLiveData<List<CardLocalBean>>()
    val progressLiveData = MutableLiveData<Int>()
    /**
     * Nullable, and every database call goes through ?., so a null instance skips queries and
     * deletes without error.
     */
    private var dbManger: DBManager? = DBManager.getInstance()
    /**
     * Last history snapshot; null until the first query completes, and an out-of-range position
     * throws when indexed.
     */
    var data: List<CardLocalBean>? = null

    /**
     * 获取本地历史记录
     */
    fun getLocalHistory() {
        viewModelScope.launch {
            // data is assigned before dataLiveData so observers and later position lookups see the
            // same list.
            data = dbManger?.queryCardLocalList()
            dataLiveData.value = data
        }
    }

    /**
     * 清空本地历史记录
     */
    fun clean() {
        // Re-querying after the delete makes data and the observers hold the now-empty list.
        dbManger?.deleteAllCardLocal()
        getLocalHistory()
    }

    /**
     * 文件预览
     */
    fun previewOpenFile(url: String,hasCode:String,position: Int) {
        // An empty url stops here with a toast; nothing is looked up or downloaded.
        if (url.isEmpty()) {
            toastDataState.value = "获取不到文件地址，下载失败！"
            return
        }
        // The name is the text after the last slash, so ".../docs/a.pdf" gives "a.pdf"; a url with
        // no slash gives the whole url, because lastIndexOf returns -1 and -1 + 1 = 0.
        val fileTitle=url.substring(url.lastIndexOf("/")+1)

        if (FileUtils.isFileExists(DOWNLOAD_PATH+"/"+fileTitle)){
            //文件已存在，直接预览
            filePathLiveData.value = DOWNLOAD_PATH+"/"+fileTitle
        }else{
            //文件不存在，则直接下载
            download(url,position)
        }
    }

    /**
     * 下载文件
     */
    fun downloadFile(position: Int) {
        // With data null the card is null, so the text fields become null and cardId falls back to
        // 0.
        val card: CardLocalBean? = data?.get(position)
        val file = TrafficFileBean()
        file.uid = GlobalData.uid
        file.name = card?.name
        file.url = card?.source
        file.hashCode = card?.hcode
        file.cardId = card?.cardId ?: 0
        file.state = 0
        file.type = 1
        file.icon = card?.icon
        file.format=card?.docType

        var sb = StringBuilder()
        // Math.random() is in [0,1), so r is 100 to 999; millis "12345" plus r 523 gives index
        // "12345523".
        val r = ((Math.random() * 9 + 1) * 100).toInt()
        file.index = sb.append(System.currentTimeMillis()).append(r).toString()
        // startDownload takes no arguments, so this row is the only thing that carries this file
        // to the download manager.
        dbManger?.insertTrafficFileBean(file)
        // 启动文件下载线程
        downloadManager.startDownload()

    }

    /**
     * 文件下载完毕，添加流量日志
     */
    private fun addTraffic(card: CardLocalBean) {
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("cardId", card.cardId)
            jsonObject.put("icon", card.icon)
            jsonObject.put("source", card.source)
            jsonObject.put("format",card.docType)
            val info = jsonObject.toString()
            // The file name is derived the same way as in previewOpenFile, and the size is read
            // from that file under DOWNLOAD_PATH.
            val fileTitle=card.source.substring(card.source.lastIndexOf("/")+1)
            val fileSize= FileUtils.getLength(DOWNLOAD_PATH+"/"+fileTitle).toString()
            libRepository.createTraffic(info,fileSize)
        }
    }


    /**
     * 刷新相册
     */
    private fun updatePhotoMedia(file: File) {
        try {
            // Null MIME types let the scanner infer the type; the completion callback ignores its
            // results.
            MediaScannerConnection.scanFile(
                MyApp.instance.applicationContext,
                arrayOf(file.absolutePath),
                null
            ) { _, _ -> }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 下载文件
     */
    fun download(url: String,position: Int) {
        //创建一个 TransferConfig 对象，用来实现您传输相关的参数调整
        val transferConfig = TransferConfig.Builder().build()

        // Credentials built here have a 600-second lifetime.
        val qCloudCredentialProvider =
            ShortTimeCredentialProvider(
                "YOUR_SECRET_ID",
                "YOUR_SECRET_KEY", 600
            )

        // A new service and TransferManager are built on every call, always for region ap-shanghai
        // over HTTPS.
        val cosXmlService = cosService(MyApp.instance) {
            configuration {
                region = "ap-shanghai"
                isHttps(true)
            }
            credentialProvider {
                qCloudCredentialProvider
            }
        }

        val transferManager = TransferManager(cosXmlService as CosXmlSimpleService?, transferConfig)

        try {
            val key = url.substring(url.indexOf(".com/") + 5, url.length)
            val bucket = url.substring(8, url.indexOf("."))
            val getObjectRequest = GetObjectRequest(bucket, key, DOWNLOAD_PATH)
            getObjectRequest?.setTrafficLimit(GlobalData.curUserDownloadMaxLimit)
            val getObjectTask =
                transferManager.download(MyApp.instance.applicationContext, getObjectRequest)

            // postValue is used because it may be called from any thread; the value is truncated
            // to an Int.
            getObjectTask.setCosXmlProgressListener { complete, target ->
                val progress = div(complete.toDouble(), target.toDouble(), 2) * 100
                progressLiveData.postValue(progress.toInt())
            }
            getObjectTask.setCosXmlResultListener(object : CosXmlResultListener {
                // Any exception in this block is swallowed, so a failing path post or scan still
                // ends silently.
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    try {
                        val fileTitle=url.substring(url.lastIndexOf("/")+1)
                        //文件下载完毕，刷新相册
                        filePathLiveData.postValue(DOWNLOAD_PATH+"/"+fileTitle)
                        updatePhotoMedia(File(DOWNLOAD_PATH+"/"+fileTitle))
                        //文件下载完毕，添加该文件下载日志
                        data?.get(position)?.let { addTraffic(it) }
                    } catch (e: Exception) {
                    }
                }

                override fun onFail(
                    request: CosXmlRequest?,
                    exception: CosXmlClientException?,
                    result: CosXmlServiceException?
                ) {
                    // Logs the client error, or the service error when there is none, and tells
                    // the UI that the download failed.
                    exception?.printStackTrace() ?: result?.printStackTrace()
                    toastDataState.postValue("下载失败！")
                }
            })
        }catch (e:Exception){
            e.printStackTrace()
            toastDataState.postValue("下载失败！")
        }

    }

    /**
     * 分享文件卡片
     */
    fun shareFiles(targetId: String, position: Int) {
        viewModelScope.launch {
            // If data is null, cId is null and the text "null" is sent as the card id.
            val cId: Int? = data?.get(position)?.cardId
            when (val result = libRepository.share(targetId, "分享文件", "file", uid, cId.toString())) {
                is Results.Success -> {
                }
                is Results.Failure -> {
                    // viewModelScope runs on the main thread, so value can be set directly here.
                    toastDataState.value = "分享失败！"
                }
                else -> {

                }
            }
        }
    }
}
