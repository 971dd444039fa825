/*
 * Downloads the files queued in the transfer table from Tencent COS one at a time, driven by each
 * row's state: 0 waiting, 1 downloading, 2 finished, 3 failed. startDownload claims the first
 * waiting row, sets it to 1 and starts a COS transfer. The transfer's listeners store progress; on
 * success or failure, finish stores the final state and calls startDownload again, so the queue
 * drains row by row. continueDownload puts rows left at state 1 back to waiting before it starts.
 * Each change of state or progress posts RefreshCosProgressEvent so the lists reload.
 */
package com.evnero.geomfrog.viewmodel.request

import android.media.MediaScannerConnection
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.constants.Constants.DOWNLOAD_PATH
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.model.event.RefreshCosProgressEvent
import com.evnero.geomfrog.model.repository.LibRepository
import com.blankj.utilcode.util.FileUtils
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import timber.log.Timber

/**
 * 文件下载管理：传输表中等待下载的文件（TrafficFileBean type 1）逐个从COS下载到 DOWNLOAD_PATH，
 * 完成后刷新相册并添加流量日志；进度经 RefreshCosProgressEvent(1) 通知下载列表。
 */
class DownloadManager : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {

    /**
     * Both are created on first use, so constructing the manager touches neither the database nor
     * the repository.
     */
    private val dbManger by lazy { DBManager.getInstance() }
    private val libRepository by lazy { LibRepository() }

    /**
     * 启动文件下载：取下一个等待下载的文件；已有文件在下载中时不做处理（一次只下一个）
     */
    @Synchronized
    fun startDownload() {
        val list = dbManger.queryTrafficFileDownloadAllList()
        // A row already at state 1 means a transfer is running, so nothing starts; at most one
        // download runs at a time, and @Synchronized stops two callers from claiming rows at once.
        if (list.any { it.state == 1 }) return
        val tf = list.firstOrNull { it.state == 0 } ?: return
        // The row is marked as downloading and saved before the transfer starts, so a second call
        // finds it and returns.
        tf.state = 1
        dbManger.insertTrafficFileBean(tf)
        EventBus.getDefault().post(RefreshCosProgressEvent(1))
        download(tf)
    }

    /**
     * 继续下载：上次未下完（下载中）的文件重新排队，再开始下载
     */
    fun continueDownload() {
        launch {
            // Any row still at state 1 would make startDownload return without starting anything,
            // so each one is reset to waiting with progress 0 and downloaded again from the start.
            dbManger.queryTrafficFileDownloadAllList().filter { it.state == 1 }.forEach {
                it.state = 0
                it.progress = 0
                dbManger.insertTrafficFileBean(it)
            }
            startDownload()
        }
    }

    private fun download(tf: TrafficFileBean) {
        try {
            val url = tf.url
            // 地址形如 https://<bucket>.cos.<region>.myqcloud.com/<key>
            val key = url.substring(url.indexOf(".com/") + 5)
            val bucket = url.substring(8, url.indexOf("."))
            val provider = ShortTimeCredentialProvider("YOUR_SECRET_ID", "YOUR_SECRET_KEY", 600)
            val cosXmlService = cosService(MyApp.instance) {
                configuration {
                    setRegion("ap-shanghai")
                    isHttps(true)
                }
                credentialProvider { provider }
            }
            val getObjectRequest = GetObjectRequest(bucket, key, DOWNLOAD_PATH)
            // Caps the transfer speed at the current user's download limit.
            getObjectRequest.setTrafficLimit(GlobalData.curUserDownloadMaxLimit)
            val task = TransferManager(cosXmlService, TransferConfig.Builder().build())
                .download(MyApp.instance.applicationContext, getObjectRequest)
            task.setCosXmlProgressListener { complete, target ->
                val progress = if (target > 0) (complete * 100 / target).toInt() else 0
                // The row is saved and the event posted only when the percentage changes, which
                // means at most about 101 writes per file.
                if (progress != tf.progress) {
                    tf.progress = progress
                    dbManger.insertTrafficFileBean(tf)
                    EventBus.getDefault().post(RefreshCosProgressEvent(1))
                }
            }
            task.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    val file = getObjectRequest.downloadFile
                    tf.progress = 100
                    // The local path is set before finish, so the saved row points at the
                    // downloaded file.
                    tf.path = file.path
                    finish(tf, 2)
                    //文件下载完毕，刷新相册
                    MediaScannerConnection.scanFile(MyApp.instance.applicationContext, arrayOf(file.absolutePath), null, null)
                    //文件下载完毕，添加该文件下载日志
                    addTraffic(tf, FileUtils.getLength(file).toString())
                }

                override fun onFail(request: CosXmlRequest?, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                    (clientException ?: serviceException)?.printStackTrace()
                    // The failed row ends at state 3, and finish then starts the next waiting
                    // file.
                    finish(tf, 3)
                }
            })
        } catch (e: Exception) {
            Timber.e(e)
            // An error thrown while building the request, such as one from a url that lacks the
            // expected form, also marks the row as failed so the queue moves on.
            finish(tf, 3)
        }
    }

    /** 记录结果，刷新下载列表与传输记录，再下载下一个 */
    private fun finish(tf: TrafficFileBean, state: Int) {
        tf.state = state
        dbManger.insertTrafficFileBean(tf)
        EventBus.getDefault().post(RefreshCosProgressEvent(1))
        // Event 1 reloads the download list and event 2 reloads the transfer records.
        EventBus.getDefault().post(RefreshCosProgressEvent(2))
        // This row is no longer at state 1, so calling startDownload here begins the next waiting
        // row.
        startDownload()
    }

    /**
     * 文件下载完毕，添加流量日志
     */
    private fun addTraffic(tf: TrafficFileBean, size: String) {
        // Sends the traffic record in the background as JSON holding the card id, icon, source url
        // and format, together with the downloaded file's length in bytes.
        launch {
            val jsonObject = JSONObject()
            jsonObject.put("cardId", tf.cardId)
            jsonObject.put("icon", tf.icon)
            jsonObject.put("source", tf.url)
            jsonObject.put("format", tf.format)
            libRepository.createTraffic(jsonObject.toString(), size)
        }
    }
}
