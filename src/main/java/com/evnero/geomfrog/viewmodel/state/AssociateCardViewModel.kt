/*
 * Backs a single-card screen. It loads a card from an in-memory cache or the repository and
 * exposes the card and its labels through LiveData. It also runs the card's comment, edit, copy,
 * move, remove and share requests, reporting results as LiveData flags and toast text. The current
 * card lives in card and is set only by initCardInfo, and downloadFile, addFiles,
 * cardMultipleChoice, shareFiles and addCardLocalBean all read it, so a card must have loaded
 * first. Opening a file goes through getFileLocalPath, which either finds the file on disk or
 * calls download, whose COS callbacks post progress, the final path, a media scan and a traffic
 * record.
 */
package com.evnero.geomfrog.viewmodel.state

import android.media.MediaScannerConnection
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.downloadManager
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.utils.FileMD5Utils
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.CardLocalBean
import com.evnero.geomfrog.model.bean.CommentBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.bean.UploadCardBean
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.model.repository.LibRepository
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.ktx.cosService
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.GetObjectRequest
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider

import java.io.File
import java.io.FileNotFoundException

import kotlinx.coroutines.launch

import org.json.JSONObject

import timber.log.Timber

class AssociateCardViewModel : CommonViewModel() {
    private val libRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {LibRepository() }
    val cardLiveData = MutableLiveData<CardBean>()
    /**
     * Card currently shown; null until initCardInfo runs, and most card-based actions below read
     * it without checking, sending null or 0 values when it is missing.
     */
    var card: CardBean? = null

    /**
     * Rebuilt in place by initCardInfo; this same list object is what cardLabelsLiveData receives.
     */
    var cardLabels = mutableListOf<LabelStateBean>()
    val cardLabelsLiveData = MutableLiveData<List<LabelStateBean>>()

    private val  dbManger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DBManager.getInstance() }

    /**
     * Cache of successfully loaded cards keyed by card id; getCard fills it and nothing in this
     * class removes entries.
     */
    var cardMap = mutableMapOf<Int, CardBean>()

    /**
     * Download progress posted by the progress listener in download.
     */
    val progressLiveData: MutableLiveData<Int> = MutableLiveData()

    /**
     * Last non-null comment list from getComment; it keeps its previous contents when the server
     * returns none.
     */
    var commentData = mutableListOf<CommentBean>()
    val commentLiveData = MutableLiveData<List<CommentBean>>()

    val addCommentState = MutableLiveData<Boolean>()
    val deleteCommentState = MutableLiveData<Boolean>()

    val cardRemoveState = MutableLiveData<Boolean>()
    val cardMoveState = MutableLiveData<Boolean>()

    /**
     * Receives a local file path for the card's source, either found on disk or reported by
     * download.
     */
    val pathLiveData = MutableLiveData<String>()

    /**
     * A cached card is shown without a network call; otherwise the result is cached only on
     * success, so after a failure the next call asks the repository again.
     */
    fun getCard(cardId: Int) {
        viewModelScope.launch {
            if (cardMap.containsKey(cardId)){
                initCardInfo(cardMap[cardId])
            } else {
                val results = libRepository.getCard(cardId, uid)
                if (results is Results.Success) {
                    cardMap[cardId] = results.data
                    initCardInfo(results.data)
                }else if (results is Results.Failure) {
                    handleNetError(results)
                }
            }
        }
    }

    private fun initCardInfo(bean: CardBean?){
        if (bean == null)return
        this.card = bean
        cardLiveData.value = bean
        // Each label string becomes a LabelStateBean marked selected with style 1 and state 0; a
        // card without labels still publishes an empty list, so old labels are cleared from the
        // screen.
        cardLabels.clear()
        val labelList = card?.labels?: mutableListOf()
            if (labelList.size != 0){
                for(str in labelList){
                    val l = LabelStateBean()
                    l.name = str
                    l.style = 1
                    l.state = 0
                    l.select = true
                    cardLabels.add(l)
                }
            }
        cardLabelsLiveData.value = cardLabels
    }

    /**
     * Sends one field change; success is silent, and neither card nor cardMap is updated here.
     */
    fun setCard(cardId: Int,type: String, value: String) {
        viewModelScope.launch {
            val results = libRepository.setCard(cardId,type,uid, value)
            if (results is Results.Failure) {
                handleNetError(results)
            }
        }
    }

    /**
     * Only failures are handled; the success data is not used in this class.
     */
    fun getImages(type: Int, value: String) {
        viewModelScope.launch {
            val results = libRepository.getImages(type,uid, value)
            if (results is Results.Failure) {
                handleNetError(results)
            }
        }
    }

    fun getComment(cardId: Int) {
        viewModelScope.launch {
            val results = libRepository.comment(cardId,"get",uid,"","",0)
            if (results is Results.Success) {
                val commentList = results.data.comment
                // When the server sends no comments, commentData keeps its old contents while the
                // LiveData below receives null.
                if (commentList != null) {
                    commentData = commentList.toMutableList()
                }
                commentLiveData.value = commentList
            }else if (results is Results.Failure) {
                handleNetError(results)
            }
        }
    }

    fun comment(cardId: Int,type: String, value: String, img: String,replyUid: Int) {
        viewModelScope.launch {
            val results = libRepository.comment(cardId,type,uid,value,img,replyUid)
            if (results is Results.Success) {
                // Only "add" and "delete" raise a state flag; any other type succeeds without a
                // signal.
                if (type == "add") {
                    toastDataState.value = "批注成功！"
                    addCommentState.value = true
                } else if (type == "delete") {
                    deleteCommentState.value = true
                }
            } else if (results is Results.Failure) {
                handleNetError(results)
            }
        }
    }

    /**
     * Queues the current card as a download record in the database and then asks downloadManager
     * to start; the transfer itself runs there, not in this ViewModel.
     */
    fun downloadFile(){
        viewModelScope.launch {
            val item = TrafficFileBean()
            item.uid = GlobalData.uid
            item.name = card?.name
            item.url = card?.source
            item.hashCode = card?.hash
            item.cardId = card?.cardId?: 0
            item.state = 0//0队列中，1进行中，2完成
            item.type = 1
            item.icon = card?.icon
            item.format = card?.documenttype
            // (Math.random() * 9 + 1) * 100 lies in [100, 1000), so id is a number from 100 to
            // 999; appended to the millisecond time it forms a string index, for example the time
            // followed by 457, which makes two records from the same millisecond unlikely to
            // clash.
            val id  = ((Math.random() * 9 + 1) * 100).toInt()
            item.index = "" + System.currentTimeMillis() + id
            dbManger.insertTrafficFileBean(item)
            popupToastState.value = true
            //启动下载
            downloadManager.startDownload()
        }
    }

    /**
     * Copies the current card into folderId by sending one FileBean as Gson JSON that reuses the
     * card's hash and source URL; only metadata is sent.
     */
    fun addFiles(folderId: Int){
        viewModelScope.launch {
            val uploadBean = UploadCardBean()
            uploadBean.folderId = folderId
            val fileList = mutableListOf<UploadCardBean.FileBean>()
                val file = UploadCardBean.FileBean()
                Timber.i("----hash----="+card?.hash)
                file.hash = card?.hash
                file.img = card?.icon
                file.origin = "1"
                file.type = "file"
                file.format = card?.documenttype
                // When card or its size is null, Kotlin's nullable toString gives the text "null"
                // instead of failing.
                file.size = card?.size.toString()
                // Missing image dimensions default to "1" each.
                val w: String = card?.imageInfo?.width ?: "1"
                val h: String = card?.imageInfo?.height ?: "1"
                val imageInfo = UploadCardBean.ImageInfoBean(w, h)
                file.imageInfo = imageInfo
                file.fileurl = card?.source
                file.labels = ""
                file.desc = card?.description ?: ""
                file.name = card?.name ?: ""
                // Replaces a null or empty hash with "", so Gson, which skips null fields by
                // default, still writes the hash key.
                if (TextUtils.isEmpty(file.hash)) {
                    file.hash = ""
                }
                fileList.add(file)
            uploadBean.files = fileList
            val json: String = Gson().toJson(uploadBean)
            Timber.i("----json----="+json)
            val results = libRepository.addFiles(GlobalData.uid,json)
            if (results is Results.Success) {
                toastDataState.value = "复制成功！"
            } else if (results is Results.Failure) {
                // Unlike the other requests, a failure here shows the error message directly
                // instead of going through handleNetError.
                toastDataState.postValue(results.error.message)
            }
        }
    }

    fun cardMultipleChoice(folderId: Int,type: String){
        viewModelScope.launch {
            // Stops when there is no card or its id is 0 or less, so no request goes out with a
            // missing id.
            if ((card?.cardId ?: 0) <= 0)return@launch
            val cards = card?.cardId.toString()
            val results = libRepository.multipleChoice(folderId,type,uid,cards)
            if (results is Results.Success) {
                Timber.i("---------------multipleChoice")
                    // Only "remove" and "move" get a toast and a flag; other types succeed
                    // silently.
                    if (type == "remove") {
                        toastDataState.value = "删除成功！"
                        cardRemoveState.value = true
                    } else if (type == "move") {
                        toastDataState.value = "移动成功！"
                        cardMoveState.value = true
                    }
            }else if (results is Results.Failure) {
                handleNetError(results)
            }
        }
    }

    /**
     * Resolves where the card's source can be opened; an empty source only shows a toast, and a
     * source not starting with http is taken as a local path as is.
     */
    fun  getFileLocalPath(bean: CardBean?) {
        viewModelScope.launch {
            val source = bean?.source?: ""
            if (source.isEmpty()) {
                toastDataState.value = "没有获取到源文件！"
                return@launch
            }
            // An http source maps to its last path segment inside DOWNLOAD_PATH: a source ending
            // in /dir/a.pdf is looked up as DOWNLOAD_PATH/a.pdf and downloaded only if that file
            // is missing.
            if (source.startsWith("http")) {
                val filePath =
                    source.substring(source.lastIndexOf("/") + 1)
                val path = Constants.DOWNLOAD_PATH + "/" + filePath
                val isExists = FileUtils.isFileExists(path)
                Timber.i("------------------isExists=" + source + "----=" + isExists)
                if (isExists) {
                    pathLiveData.value = path
                } else {
                    download( bean)
                }
            } else {
                pathLiveData.value = (source)
            }
        }
    }

    /**
     * Builds a new COS client and transfer manager on each call, then starts an asynchronous get
     * and returns without waiting, so this suspend function finishes before the file arrives and
     * results come back only through the listeners.
     */
    suspend fun download(bean: CardBean?) {
            val credentialProvider: QCloudCredentialProvider = ShortTimeCredentialProvider(
                "YOUR_COS_SECRET_ID", "YOUR_COS_SECRET_KEY", 600
            )
            val cosXmlService: CosXmlService = cosService(MyApp.instance) {
                configuration {
                    setRegion("ap-shanghai")
                    isHttps(true)
                }
                credentialProvider {
                    credentialProvider
                }
            }
            val transferConfig = TransferConfig.Builder().build()
            val transferManager = TransferManager(cosXmlService, transferConfig)
        try {
            // The source URL has the form https://<bucket>.<host>.com/<key>
            val url = bean?.source.toString()
            val cosPath = url.substring(url.lastIndexOf("/") + 1)
            val key = url.substring(url.indexOf(".com/") + 5)
            val bucket = url.substring(8, url.indexOf("."))
            val savePath = Constants.DOWNLOAD_PATH
            // 创建下载请求
            val getObjectRequest = GetObjectRequest(bucket, key, savePath)
            // Applies the per-user traffic limit held in GlobalData to this request.
            getObjectRequest.setTrafficLimit(GlobalData.curUserDownloadMaxLimit)
            // 设置下载进度回调
            getObjectRequest.setProgressListener(object  : CosXmlProgressListener {
                override fun onProgress(complete: Long, target: Long) {
                    // The div result of complete over target is scaled by 100 and truncated to
                    // Int; postValue is used because the SDK calls this listener outside the
                    // coroutine, and postValue works from any thread.
                    val progress: Int = (100 * div(complete.toDouble(), target.toDouble(), 2)).toInt()
                    progressLiveData.postValue(progress)
                }
            })
            cosXmlService.getObjectAsync(getObjectRequest, object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                    try {
                        // Posts the path first and then scans the file and records traffic; any
                        // exception from these steps is swallowed, so a failed scan or traffic
                        // record does not affect the posted path.
                        pathLiveData.postValue(Constants.DOWNLOAD_PATH + "/" + cosPath)
                        //更新相册
                        updatePhotoMedia(File(Constants.DOWNLOAD_PATH + "/" + cosPath))
                        addTraffic(bean)
                    } catch (e1: Exception) {
                    }
                }

                override fun onFail(
                    request: CosXmlRequest?,
                    exception: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    Timber.i("-----onFail----=")
                    // postValue, since this callback comes from the SDK rather than the
                    // main-thread coroutine.
                    toastDataState.postValue("下载失败！")
                }
            })
        } catch (e: Exception) {
            // Reached only for errors thrown while preparing the request, for example a source
            // with no dot, where indexOf returns -1 and substring(8, -1) throws; transfer failures
            // arrive in onFail instead.
            toastDataState.value = "下载失败！"
        }
    }

    /**
     * Asks the media scanner to index the file so galleries can show it; MIME types are passed as
     * null so the scanner infers them from the file, and the completion callback does nothing.
     */
    private fun updatePhotoMedia(file: File) {
        try {
            MediaScannerConnection.scanFile(
                MyApp.instance.applicationContext, arrayOf(file.absolutePath), null
            ) { path, uri -> }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Reports a finished download: path is a JSON string of the card's id, icon, source and
     * format, and size is the card size as text. The result is not checked. Null fields become the
     * text "null" through toString, and org.json drops the cardId key when its value is null.
     */
    private fun addTraffic(bean: CardBean?) {
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("cardId", bean?.cardId)
            jsonObject.put("icon", bean?.icon.toString())
            jsonObject.put("source", bean?.source.toString())
            jsonObject.put("format", bean?.documenttype.toString())
            val path = jsonObject.toString()
            val size = bean?.size.toString()
            libRepository.createTraffic(path,size)
        }
    }

    /**
     * Shares the current card with targetId using a fixed message and share type "file"; without a
     * card the cards value is the text "null".
     */
    fun shareFiles(targetId: String){
        viewModelScope.launch {
            val sendTo = targetId
            val content = "给你分享了文件"
            val share = "file"
            val cards = card?.cardId.toString()
            val results = libRepository.share(sendTo,content,share,uid,cards)
            if (results is Results.Success) {
                toastDataState.value = "分享成功！"
            } else if (results is Results.Failure) {
                handleNetError(results)
            }
        }
    }

    /**
     * Saves the current card to the local database on the caller's thread, without a coroutine;
     * url comes from fileUrl while source keeps source, and updateTime records the save time.
     */
    fun  addCardLocalBean() {
        if (card == null) return
        val cardLocal = CardLocalBean()
        cardLocal.cardId = card?.cardId ?: 0
        cardLocal.icon = card?.icon
        cardLocal.url = card?.fileUrl
        cardLocal.source = card?.source
        cardLocal.name = card?.name
        cardLocal.docType = card?.documenttype
        cardLocal.uid = GlobalData.uid
        cardLocal.updateTime = System.currentTimeMillis()
        cardLocal.hcode = card?.hash
        cardLocal.folderId = card?.folderId ?: 0
        cardLocal.isTeam = false
        cardLocal.identity = 0
        cardLocal.wh = card?.widthheight
        dbManger.insertCardLocalBean(cardLocal)
    }

    /**
     * Returns a local copy of url only if that file's MD5 equals hash, otherwise ""; an empty url
     * or hash also returns "". The Pictures_PATH copy is checked first, and if that file exists
     * the DOWNLOAD_PATH copy is never examined, so a cached file with a different MD5 yields ""
     * even when the downloaded one matches.
     */
    @Throws(FileNotFoundException::class)
    fun getLocalPath(url: String,hash: String?): String {
        var path = ""
        if (TextUtils.isEmpty(hash))return path
        if (TextUtils.isEmpty(url))return path
        val fileName: String = url.substring(url.lastIndexOf("/") + 1)
        val cachePath: String = Constants.Pictures_PATH + "/" + fileName
        val downPath: String = Constants.DOWNLOAD_PATH + "/" + fileName
        val isExistsCache: Boolean = FileUtils.isFileExists(cachePath)
        val isExistsDown: Boolean = FileUtils.isFileExists(downPath)
        if (isExistsCache) {
            val md5Cache = FileMD5Utils.md5HashCode32File(cachePath)
            // Plain string equality, so hash must use the same letter case that md5HashCode32File
            // returns.
            if (hash == md5Cache) {
                path = cachePath
            }
        } else {
            if (isExistsDown) {
                val md5Down = FileMD5Utils.md5HashCode32File(downPath)
                if (hash == md5Down) {
                    path = downPath
                }
            }
        }
        return path
    }

}
