/*
 * Loads a card (a file record) and its comments through libRepository, exposes the results through
 * LiveData fields, and runs card actions such as set, move, remove, share and comment. getCard
 * caches successful responses in cardMap and passes them through initCardInfo, which sets card and
 * rebuilds cardLabels, so the other actions read that current card. download(bean) fetches the
 * card's source from COS storage, reports progress and the saved path through LiveData, and keeps
 * each task in cosDownloadTaskList so onCleared can cancel any still running. getLocalPath checks
 * whether a matching copy is already on disk by comparing MD5 hashes.
 */
package com.evnero.geomfrog.viewmodel.state

import android.media.MediaScannerConnection
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.utils.FileMD5Utils
import com.evnero.geomfrog.downloadManager
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.CardLocalBean
import com.evnero.geomfrog.model.bean.CommentBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import com.evnero.geomfrog.model.bean.LabelStateBean
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.ktx.cosService
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.GetObjectRequest
import com.tencent.cos.xml.transfer.COSDownloadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferService
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import com.tencent.qcloud.core.logger.QCloudLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File

class CardViewModel : CommonViewModel() {
    /**
     * The card most recently applied by initCardInfo; downloadFile, cardMultipleChoice, shareFiles
     * and addCardLocalBean read it, so they act on nothing useful until a card has loaded.
     */
    var card: CardBean? = null
    internal val libRepository  by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LibRepositoryInitializer() }
    val cardLiveData = MutableLiveData<CardBean>()
    var cardLabels: MutableList<LabelStateBean> = arrayListOf()
    val cardLabelsLiveData = MutableLiveData<List<LabelStateBean>>()
    val progressLiveData = MutableLiveData<Int>()
    private val dbManger  by lazy { DbMangerInitializer() }
    /**
     * Cache of successful getCard responses keyed by card id; entries are never removed, so a
     * repeat getCard for the same id reuses the first response without a network call.
     */
    var cardMap : MutableMap<Int,CardBean> = mutableMapOf()
    /**
     * Every task started by download(bean) is appended here and never removed; onCleared walks the
     * list to cancel unfinished ones.
     */
    var cosDownloadTaskList : MutableList<COSDownloadTask> = arrayListOf()
    var commentData:List<CommentBean> = arrayListOf()
    val commentLiveData = MutableLiveData<List<CommentBean>>()
    val addCommentState = MutableLiveData<Boolean>()
    val deleteCommentState = MutableLiveData<Boolean>()
    val cardRemoveState = MutableLiveData<Boolean>()
    val cardMoveState = MutableLiveData<Boolean>()
    val pathLiveData = MutableLiveData<String>()
    val thumbLiveData = MutableLiveData<String>()
    val shareLiveData = MutableLiveData<String>()

    fun getCard(cardId:Int) {
        viewModelScope.launch {
            // The cache lookup runs before the id check; only successful fetches are stored, so an
            // id of zero or below never reaches the repository.
            if (cardMap.containsKey(cardId)){
                initCardInfo(cardMap[cardId])
                return@launch
            }
            if (cardId <= 0) return@launch

            when(val response = libRepository.getCard(cardId, uid)) {
                is Results.Success -> {
                    cardMap[cardId] = response.data
                    initCardInfo(response.data)
                }
                is Results.Failure -> {
                    // A failed fetch pushes null so observers can tell the load failed, while card
                    // keeps its previous value.
                    cardLiveData.value = null
                    handleNetError(response)
                }
            }
        }
    }

    fun getCard2(cardId: Int) {
        viewModelScope.launch {
            getCard2Coroutine(cardId)
        }
    }

    internal fun initCardInfo(bean: CardBean?) {
        if (bean == null) return
        this.card = bean
        this.cardLiveData.value = bean
        // The shared list is cleared first, so loading another card replaces its labels instead of
        // adding to them.
        cardLabels.clear()
        val labels : MutableList<String> = bean.labels ?: mutableListOf()
        if (labels.size != 0){
            labels.forEach {
                val bean = LabelStateBean()
                bean.name = it
                bean.style = 1
                bean.state = 0
                // Each label from the card becomes a selected entry with style 1 and state 0; a
                // card with null or no labels posts an empty list.
                bean.select = true
                cardLabels.add(bean)
            }
        }
        // The same mutable list instance is posted each time, so observers hold a reference that
        // the next initCardInfo call clears and refills.
        cardLabelsLiveData.value = cardLabels
    }

    fun setCard(cardId: Int, type: String, value:String) {
        viewModelScope.launch {
            when(val response = libRepository.setCard(cardId,type,uid,value)) {
                is Results.Success -> {
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }

    fun getImages(type: Int,  value:String) {
        viewModelScope.launch {
            when(val response = libRepository.getImages(type,uid, value)) {
                is Results.Success -> {
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }

    fun getComment(cardId: Int) {
        viewModelScope.launch {
            when(val response = libRepository.comment(cardId,"get",uid,"","",0)) {
                is Results.Success -> {
                    val data = response.data
                    // commentData keeps its previous contents when the response has no comments,
                    // but the LiveData still receives null.
                    if (data.comment != null){
                        commentData = data.comment!!
                    }
                    commentLiveData.value = data.comment
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }

    fun comment(cardId: Int, type: String, value: String, img:String, replyUid: Int) {
        viewModelScope.launch {
            when(val response = libRepository.comment(cardId,type,uid,
                value,img,replyUid)) {
                is Results.Success -> {
                    // Only "add" and "delete" signal observers on success; any other type has a
                    // visible effect only on failure.
                    if (type == "add"){
                        toastDataState.value = "批注成功！"
                        addCommentState.value = true
                    }else if (type == "delete"){
                        deleteCommentState.value = true
                    }
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }

    fun downloadFile() {
        viewModelScope.launch {
            Timber.i("-----d--1-----")
            val bean = TrafficFileBean()
            bean.uid = GlobalData.uid
            bean.name = card?.name
            bean.url = card?.source
            bean.hashCode = card?.hash
            bean.cardId = card?.cardId?:0
            bean.state = 0
            bean.type = 1
            bean.icon = card?.icon
            bean.format = card?.documenttype
            // Math.random() is in [0, 1), so rand falls in [100, 1000) and toInt gives a
            // three-digit number; a time of 1234 ms and rand 457.8 give the index "1234457".
            val rand = (Math.random() * 9 + 1) * 100
            bean.index = "" + System.currentTimeMillis() + rand.toInt()
            // The card is queued as a traffic record with state 0 and type 1, and
            // downloadManager.startDownload() is then asked to process the queue.
            dbManger.insertTrafficFileBean(bean)
            popupToastState.value = true
            Timber.i("-----d--2-----")
            downloadManager.startDownload()
            Timber.i("-----d--3-----")
        }
    }

    fun addFiles(folderId:Int, team: Boolean) {
        viewModelScope.launch {
            addFilesWork(folderId,team)
        }
    }

    fun cardMultipleChoice(folderId: Int, type: String) {
        viewModelScope.launch {
            // A missing card or a card id of zero or below skips the request entirely.
            if ((card?.cardId?:0) <= 0) return@launch
            when(val response = libRepository.multipleChoice(folderId,type,uid, card?.cardId.toString())) {
                is Results.Success -> {
                    Timber.i("---------------multipleChoice")
                    if (type == "remove") {
                        toastDataState.value = "删除成功！"
                        cardRemoveState.value = true
                    }else if (type == "move") {
                        toastDataState.value = "移动成功！"
                        cardMoveState.value = true
                    }
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }

    fun getFileLocalPath(bean : CardBean?) {
        viewModelScope.launch {
            getFileLocalPathCoroutine(bean)
        }
    }


    suspend fun download(bean: CardBean?) {
        val provider: QCloudCredentialProvider = ShortTimeCredentialProvider(
            "YOUR_SECRET_ID",
            "YOUR_SECRET_KEY", 600)
        val cosXmlService: CosXmlSimpleService = cosService(MyApp.instance) {
            CosXmlServiceLambda(provider).invoke(this)
        }

        var transferConfig = TransferConfig.Builder().build()
        val transferService = TransferService(cosXmlService, transferConfig)

        try {
            val tempUrl = bean?.source.toString()
            val fileName = tempUrl.substring(tempUrl.lastIndexOf("/") + 1)
            val objKey = tempUrl.substring(tempUrl.indexOf(".com/") + 5)
            // bucket name sits between "https://" and the first dot of the host
            val bucketName = tempUrl.substring(8, tempUrl.indexOf("."))
            val savePath = Constants.DOWNLOAD_PATH

            var savePathDir = savePath
            // Image extensions, compared ignoring case, go to the pictures directory and
            // everything else to the download directory; getLocalPath searches the same two
            // directories.
            if (objKey.endsWith(".jpg", true) || objKey.endsWith(".jpeg", true) ||
                objKey.endsWith(".png", true) || objKey.endsWith(".gif", true) ||
                objKey.endsWith(".webp", true) || objKey.endsWith(".svg", true)){
                savePathDir = Constants.pictures_PATH
            }

            val getObjectRequest = GetObjectRequest(bucketName, objKey, savePathDir)

            // The per-request speed cap comes from the current user's limit in GlobalData.
            getObjectRequest.setTrafficLimit(GlobalData.curUserDownloadMaxLimit)

            val cosDownloadTask = transferService.download(getObjectRequest)
            cosDownloadTask.setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    try {
                        // postValue is used because, unlike setting value, it may be called from
                        // any thread; the path combines the chosen directory with fileName.
                        pathLiveData.postValue("$savePathDir/$fileName")
                        updatePhotoMedia(File("$savePathDir/$fileName"))
                        // Traffic is recorded only after a successful download; any exception in
                        // this block is swallowed, so a later step is skipped silently if an
                        // earlier one throws.
                        addTraffic(bean)
                    }catch (e:Exception) {}
                }

                override fun onFail(
                    request: CosXmlRequest,
                    exception: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    // A failed transfer only prints stack traces; no LiveData is updated, so
                    // observers see no path and no further progress.
                    exception?.printStackTrace()
                    serviceException?.printStackTrace()
                }
            })

            cosDownloadTask.setCosXmlProgressListener { complete, target ->
                QCloudLogger.i("QCloudTest", "transfer progress is $complete/$target")
                // Whatever div returns is multiplied by 100 and truncated by toInt, so 0.37 is
                // posted as 37.
                val pro = div(complete.toDouble(),target.toDouble(),2) * 100
                progressLiveData.postValue(pro.toInt())
            }
            // The task is registered only after both listeners are attached; an exception while
            // building the request skips this, so that attempt is never tracked.
            cosDownloadTaskList.add(cosDownloadTask)
        } catch (e2: CosXmlServiceException) {
            Timber.i("-----CosXmlServiceException----=${e2.message}")
        } catch (e: Exception) {
            Timber.i("-----Exception----=${e.message}")
        } finally {
            Timber.i("-----finally----=")

        }
    }

    override fun onCleared() {
        super.onCleared()
        try {
            for (cosDownloadTask in cosDownloadTaskList) {
                val state = cosDownloadTask.getTaskState()
                // Tasks already canceled or completed are skipped, and the rest are cancelled so
                // transfers stop when the ViewModel goes away.
                if (state == TransferState.CANCELED || state == TransferState.COMPLETED) {
                    continue
                } else {
                    cosDownloadTask.cancel()
                }
            }
        }catch (e:Exception) {
            Timber.i("-------error="+e.message)
        }
    }

    private fun updatePhotoMedia(file: File) {
        try {
            // Scanning the saved file lets the media store index it, so galleries and other apps
            // can see a downloaded file.
            MediaScannerConnection.scanFile(
                MyApp.instance.applicationContext, arrayOf<String>(file.absolutePath),
                null,
                PhotoMediaScanListener()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addTraffic(bean: CardBean?) {
        viewModelScope.launch {
            addTrafficWork(bean)
        }
    }

    fun shareFiles(targetId:String, content:String) {
        viewModelScope.launch {
            when(val response = libRepository.share(targetId,content,"file", uid,
                card?.cardId.toString())) {
                is Results.Success -> {
                    toastDataState.value = "分享成功！"
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }

    fun addCardLocalBean() {
        // The card is copied synchronously on the caller's thread into a local record stamped with
        // the current time, marked as non-team with identity 0.
        if (this.card == null) return
        val bean = CardLocalBean()
        bean.cardId = this.card!!.cardId
        bean.icon = this.card!!.icon
        bean.url = this.card!!.fileUrl
        bean.source = this.card!!.source
        bean.name = this.card!!.name
        bean.docType = this.card!!.documenttype
        bean.uid = GlobalData.uid
        bean.updateTime = System.currentTimeMillis()
        bean.hcode = this.card!!.hash
        bean.folderId = this.card!!.folderId
        bean.isTeam = false
        bean.identity = 0
        bean.wh = this.card!!.widthheight
        dbManger.insertCardLocalBean(bean)
    }

    fun getLocalPath(url:String, hash:String?) : String {
        // An empty or null hash or url yields "", which callers treat as not downloaded.
        if (TextUtils.isEmpty(hash)) return ""
        if (TextUtils.isEmpty(url)) return ""
        try{
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            val filePath1 = Constants.pictures_PATH + "/" + fileName
            val filePath2 = Constants.DOWNLOAD_PATH + "/" + fileName
            val isExists1 = FileUtils.isFileExists(filePath1)
            val isExists2 = FileUtils.isFileExists(filePath2)
            // When the file exists in the pictures directory, only that copy is hash-checked; the
            // download directory is consulted only when the pictures copy is absent.
            if (isExists1) {
                // The MD5 comparison is case-sensitive because ignoreCase is false, so the stored
                // hash must match the case FileMD5Utils produces.
                if (hash.equals(FileMD5Utils.md5HashCode32File(filePath1),false)){
                    return filePath1
                }
            }else if (isExists2){
                if (hash.equals(FileMD5Utils.md5HashCode32File(filePath2),false)){
                    return filePath2
                }
            }
        }catch (e:Exception){}
        return ""
    }

    fun getShareCardThumb(icon: String) {
        viewModelScope.launch {
            getShareCardThumbCoroutine(icon)
        }
    }

    internal fun cropImage(path: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The path must be non-null; a null path throws inside the IO coroutine.
            cropImageWork(path!!)
        }
    }

    fun filterFolderAllFilesForThumb(page:Int, value:String, order:String, sort:String) {
        viewModelScope.launch {
            // Only the first page of 20 results is needed, since only the first file's icon is
            // used.
            when(val response = libRepository.filter(page,20,uid,value,order,sort)) {
                is Results.Success -> {
                    val data = response.data
                    if (data.files == null || data.files!!.size == 0){
                        // An empty result posts "" so observers still receive an answer when there
                        // is no thumbnail.
                        thumbLiveData.postValue("")
                    }else{
                        val file = data.files!![0]
                        Timber.i("-------------icon="+file.source?.icon)
                        // A missing icon reaches getShareCardThumb as the text "null".
                        getShareCardThumb(file.source?.icon.toString())
                    }
                }
                is Results.Failure -> {
                    handleNetError(response)
                }
            }
        }
    }

    fun shareFiles(folderList: List<InsideFolderBean>, cardList: List<CardBean>) {
        viewModelScope.launch {
            shareFilesCoroutine(folderList,cardList)
        }
    }

    fun shareSingleFile(folderId:String, cardId:String) {
        viewModelScope.launch {
            // Passes this ViewModel along with both ids to the three-argument shareSingleFile.
            shareSingleFile(folderId,cardId,this@CardViewModel)
        }
    }

    fun download(url: String) {
        viewModelScope.launch {
            downloadUrlCoroutine(url)
        }
    }
}
