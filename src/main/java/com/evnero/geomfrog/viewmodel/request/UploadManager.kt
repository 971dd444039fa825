/*
 * Queues local files for upload into a library folder and uploads them one at a time.
 * prepareFileUpload2 checks the user's free space and the per-file size limit, writes one
 * TrafficFileBean row per file in state 0, then calls checkUpload, which moves the first waiting
 * row to state 1 and launches runPreviewUpload for it unless a row is already in state 1.
 * startUpload sends a file to COS and addFiles adds it to the folder and stores state 2 or 3;
 * their failure paths and addFiles call checkUpload again, so the queue advances file by file. The
 * rows in dbManger are the only queue state; stopUpload and continueUpload move interrupted rows
 * back to waiting.
 */
package com.evnero.geomfrog.viewmodel.request

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.utils.FileMD5Utils
import com.evnero.geomfrog.model.bean.CosPicOperationBean
import com.evnero.geomfrog.model.bean.ImageInfoBean
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.bean.UploadCardBean
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.model.event.RefreshCosProgressEvent
import com.evnero.geomfrog.model.event.RefreshFolderEvent
import com.evnero.geomfrog.model.event.ShowToastEvent
import com.evnero.geomfrog.model.event.ShowUploadPopupEvent
import com.evnero.geomfrog.model.repository.LibRepository
import com.evnero.geomfrog.model.repository.UserRepository
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.google.gson.Gson
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.ktx.cosObject
import com.tencent.cos.xml.ktx.cosService
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import timber.log.Timber

/**
 * 文件上传管理：待传文件先记入传输表（TrafficFileBean，state 0 等待 1上传中 2上传成功 3上传失败），
 * 再逐个上传：查文件hash（已上传过的不再上传）→ 上传到COS → 添加到文件夹 → 记录文件hash。
 * 一次只传一个文件，每个文件结束后由 checkUpload 取下一个；进度经 RefreshCosProgressEvent 通知传输列表。
 */
class UploadManager : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {

    /**
     * 数据库管理类
     */
    val dbManger by lazy {
        DBManager.getInstance()
    }

    /**
     * lib仓库
     */
    val libRepository by lazy {
        LibRepository()
    }

    /**
     * Created on first use; only getUserStorage calls it.
     */
    private val userRepository by lazy { UserRepository() }

    /** 正在进行的COS上传，stopUpload 时取消 */
    private var uploadTask: COSXMLUploadTask? = null

    /**
     * 上传本地文件
     * @param folderId 目标文件夹id
     * @param folderName 目标文件夹name
     * @param isTeam 是否团队文件夹
     * @param paths 文件路径
     */
    fun prepareFileUpload(folderId: Int, folderName: String, isTeam: Boolean, paths: List<String>) {
        // Each path becomes a card with only its path set, so the name and labels keep the bean's
        // defaults and the name is later taken from the path.
        val list = paths.map { PreviewUploadCardBean().apply { path = it } }
        prepareFileUpload2(folderId, folderName, isTeam, list)
    }

    /**
     * 开始印象上传数据准备
     * @param folderId 目标文件夹id
     * @param folderName 目标文件夹name
     * @param isTeam 是否团队文件夹
     * @param cards 需要上传的文件（先复制，调用方随后可清空原列表）
     */
    fun prepareFileUpload2(folderId: Int, folderName: String, isTeam: Boolean, cards: List<PreviewUploadCardBean>) {
        // The list is copied before the coroutine starts, so the caller may clear or change its
        // own list right after this call.
        val list = cards.toList()
        launch {
            try {
                Timber.i("--------list=" + list.size)
                // If the storage request fails, the GlobalData values from the last successful
                // call are used for the checks below.
                getUserStorage()
                Timber.i("--------list2=" + list.size)
                if (GlobalData.freeStorageZoom <= 0) {
                    EventBus.getDefault().post(ShowToastEvent("您的账号下已使用容量已满！"))
                    return@launch
                }
                // Totals and the largest size are taken before anything is queued, so one
                // oversized file rejects the whole batch and no row is written.
                var sumSize: Long = 0
                var maxSize = 0L
                list.onEach {
                    val size = FileUtils.getFileLength(it.path)
                    sumSize += size
                    if (maxSize < size) {
                        maxSize = size
                    }
                }
                // Equal counts as too large: with 100 bytes free, files totalling exactly 100
                // bytes are refused.
                if (GlobalData.freeStorageZoom <= sumSize) {
                    EventBus.getDefault().post(ShowToastEvent("您待上传的文件已超过您的空间剩余容量！"))
                    return@launch
                }
                if (GlobalData.vip > 0) {
                    // 10 * 1024 * 1024 still fits in an Int, and the final * 1024L makes the
                    // product a Long (10737418240), so it does not overflow.
                    if (maxSize > 10 * 1024 * 1024 * 1024L) {
                        EventBus.getDefault().post(ShowToastEvent("您待上传的单个文件大小已超过10GB限制！"))
                        return@launch
                    }
                } else {
                    if (maxSize > 3 * 1024 * 1024 * 1024L) {
                        EventBus.getDefault().post(ShowToastEvent("您待上传的单个文件大小已超过3GB限制！"))
                        return@launch
                    }
                }
                EventBus.getDefault().post(ShowUploadPopupEvent(true))
                Timber.i("--------list3=" + list.size)
                list.onEach {
                    val tf = TrafficFileBean()
                    tf.uid = GlobalData.uid
                    val path = it.path.toString()
                    // A file without a name is named after the last path segment, e.g.
                    // "/a/b/c.png" gives "c.png"; a path with no slash gets the current
                    // millisecond count.
                    if (TextUtils.isEmpty(it.name)) {
                        var name = System.currentTimeMillis().toString()
                        if (path.contains("/")) {
                            name = path.substring(path.lastIndexOf("/") + 1)
                        }
                        tf.name = name
                    } else {
                        tf.name = it.name
                    }
                    tf.path = path //文件路径
                    // The hash is read from the file here and used later to skip files already
                    // uploaded.
                    tf.hashCode = FileMD5Utils.md5HashCode32File(path) //文件hash
                    tf.folderId = folderId //目标文件夹id
                    tf.folderName = folderName //目标文件夹name
                    tf.type = 0 //上传类型
                    tf.progress = 0 //上传进度
                    // Every new row starts waiting with progress 0; only checkUpload moves it to
                    // 1.
                    tf.state = 0 //文件上传状态 0 等待 1上传中 2上传成功 3上传失败
                    tf.isTeam = isTeam
                    val labels = it.labels
                    if (labels.isNotEmpty()) {
                        val stringBuffer = StringBuffer()
                        labels.onEach { data ->
                            stringBuffer.append(",$data")
                        }
                        // substring(1) drops the leading comma, e.g. labels [a, b] build ",a,b"
                        // and store "a,b".
                        tf.labels = stringBuffer.toString().substring(1)
                    } else {
                        tf.labels = ""
                    }
                    // Math.random() * 9 + 1 lies in [1, 10), so the suffix is an integer from 100
                    // to 999 appended to the millisecond count; the result becomes the COS object
                    // key name in startUpload.
                    tf.index = "" + System.currentTimeMillis() + ((Math.random() * 9 + 1) * 100).toInt() //随机种子
                    // A video gets a cover uploaded before its row is written, so the row already
                    // carries the icon that addFiles sends as the file's thumbnail.
                    if (tf.path.endsWith(".mp4", true) || tf.path.endsWith(".3gp", true)) {
                        tf.icon = getVideoThumb(tf.path) //视频封面截图
                    }
                    dbManger.insertTrafficFileBean(tf)
                }
                // Called once after all rows are written; it starts the first waiting file only if
                // none is already uploading.
                checkUpload()
            } catch (e: Exception) {
                // Any exception in the batch, including a failed hash read, ends with this single
                // toast and no checkUpload call.
                EventBus.getDefault().post(ShowToastEvent("所选文件发生错误，请成功新选择上传！"))
            }
        }
    }

    /**
     * 执行添加文件到指定文件夹
     */
    fun addFiles(tf: TrafficFileBean, imageInfoBean: ImageInfoBean) {
        // Builds the request for one file from the row and the uploaded object's info, sends it,
        // records the outcome and then starts the next file.
        launch {
            val uploadCardBean = UploadCardBean()
            uploadCardBean.folderId = tf.folderId//文件夹id
            val files: MutableList<UploadCardBean.FileBean> = ArrayList()
            val fileBean = UploadCardBean.FileBean()
            fileBean.hash = tf.hashCode //文件hash值
            fileBean.img = tf.icon //缩略图地址
            fileBean.origin = "1" //是否是原图
            // The type is chosen from the uploaded URL's extension, not the local path; only .mp4
            // and .3gp count as video.
            if (imageInfoBean.url.toString().endsWith(".mp4", true) || imageInfoBean.url.toString().endsWith(".3gp", true)) {
                fileBean.type = "video"
            } else {
                fileBean.type = "file" //文件类型 video 视频 file 普通文件
            }
            fileBean.format = tf.format //文件格式
            fileBean.size = tf.size.toString() //文件大小
            fileBean.imageInfo = UploadCardBean.ImageInfoBean(imageInfoBean.width.toString(), imageInfoBean.height.toString())
            //cos地址
            fileBean.fileurl = imageInfoBean.url
            //文件标签
            fileBean.labels = tf.labels //文件标签
            //文件描述
            fileBean.desc = "" //文件描述
            //文件名字
            fileBean.name = tf.name ?: ""
            if (TextUtils.isEmpty(fileBean.hash)) {
                fileBean.hash = ""
            }
            files.add(fileBean)
            uploadCardBean.files = files
            var json = Gson().toJson(uploadCardBean).also {
                Timber.i("----json----=$it")
            }
            // A folder id of 0 or -1 is taken out of the JSON; the replace only matches when the
            // key is preceded by a comma, that is, when it is not the first field Gson writes.
            if (uploadCardBean.folderId <= 0) {
                json = json.replace(",\"folderId\":-1", "").replace(",\"folderId\":0", "")
            }
            val uid = GlobalData.uid
            // Team folders and personal folders use different endpoints with the same JSON.
            val addFiles = if (!tf.isTeam) libRepository.addFiles(uid, json) else libRepository.addTeamFiles(uid, json)
            if (addFiles is Results.Success) {
                if (addFiles.data.isNotEmpty()) {
                    // Only the first returned card is used, since the request holds a single file.
                    tf.cardId = addFiles.data[0].cardId
                    // a saved drawing's row in the drawing list gets its card and the uploaded picture
                    dbManger.setDrawHistoryCardId(tf.path, tf.cardId, imageInfoBean.url ?: tf.path)
                }
                // The same insert call that created the row is used again to store every later
                // change to it.
                tf.state = 2
                dbManger.insertTrafficFileBean(tf)
                EventBus.getDefault().post(RefreshCosProgressEvent(0))
                EventBus.getDefault().post(RefreshCosProgressEvent(2))
            } else if (addFiles is Results.Failure) {
                tf.state = 3
                dbManger.insertTrafficFileBean(tf)
                EventBus.getDefault().post(RefreshCosProgressEvent(0))
                EventBus.getDefault().post(RefreshCosProgressEvent(2))
                EventBus.getDefault().post(ShowToastEvent(addFiles.error.message.toString()))
            }
            // When the upload list query returns no rows, the user is told all uploads are done
            // and folder screens are asked to refresh.
            if (dbManger.queryTrafficFileUploadAllList().size == 0) {
                EventBus.getDefault().post(ShowToastEvent("文件已全部上传完毕！"))
                EventBus.getDefault().post(RefreshFolderEvent(true))
            }
            // This file is now in state 2 or 3, so checkUpload finds no row in state 1 and takes
            // the next waiting one.
            checkUpload()
        }
    }

    /**
     * 上传成功增加文件hash
     */
    fun addHashCode(path: String, url: String, thumb: String) {
        // Records the file's hash with its COS URL and thumbnail, so a later getHashCode for the
        // same content finds it.
        launch {
            val deviceInfoJson = JSONObject()
            deviceInfoJson.put("source", url)
            deviceInfoJson.put("icon", thumb)
            deviceInfoJson.put("uid", GlobalData.uid)
            val deviceInfo = deviceInfoJson.toString()
            val hashcode = FileMD5Utils.md5HashCode32File(path)
            val hasResult = libRepository.fileHash(hashcode, "add", deviceInfo)
            if (hasResult is Results.Success) {
                // Only files under the app's cache path are deleted after the hash is stored; the
                // user's own files are left in place.
                if (path.startsWith(Constants.CACHE_PATH)) {
                    FileUtils.delete(path)
                }
            } else if (hasResult is Results.Failure) {
                // 失败时不做处理
            }
        }
    }

    /**
     * 取下一个等待上传的文件开始上传；已有文件在上传中时不做处理（一次只传一个）
     */
    @Synchronized
    fun checkUpload() {
        // Synchronized because several coroutines call this: the state 1 write below happens under
        // the lock, so a second caller sees it and returns instead of starting a second file.
        val list = dbManger.queryTrafficFileUploadAllList()
        if (list.any { it.state == 1 }) return
        val tf = list.firstOrNull { it.state == 0 } ?: return
        tf.state = 1
        dbManger.insertTrafficFileBean(tf)
        launch { runPreviewUpload(tf) }
    }

    /**
     * 继续上传：上次未传完（上传中）的文件重新排队，再开始上传
     */
    fun continueUpload() {
        // Rows left in state 1 would block checkUpload forever, so they are put back to waiting
        // first.
        launch {
            requeueUploading()
            checkUpload()
        }
    }

    /**
     * 停止上传：取消正在进行的上传，未传完的文件回到等待状态，下次 continueUpload 时继续
     */
    fun stopUpload() {
        // Cancelling the children also cancels pending prepareFileUpload2 and addFiles coroutines;
        // the SupervisorJob itself stays active, so later launches still run.
        uploadTask?.cancel()
        uploadTask = null
        coroutineContext.cancelChildren()
        requeueUploading()
    }

    /**
     * Resets every state 1 row to waiting with progress 0, so the file restarts from the
     * beginning.
     */
    private fun requeueUploading() {
        dbManger.queryTrafficFileUploadAllList().filter { it.state == 1 }.forEach {
            it.state = 0
            it.progress = 0
            dbManger.insertTrafficFileBean(it)
        }
        EventBus.getDefault().post(RefreshCosProgressEvent(0))
    }

    /**
     * 获取用户空间信息（user/userStorage），更新剩余容量
     */
    suspend fun getUserStorage() {
        val result = userRepository.getUserStorage("total", GlobalData.uid)
        if (result is Results.Success) {
            GlobalData.uesdStorageZoom = result.data.used
            GlobalData.totalStorageZoom = result.data.total
            // Free space is derived as total minus used, e.g. total 1000 and used 400 give 600.
            GlobalData.freeStorageZoom = result.data.total - result.data.used
        }
    }

    /**
     * 按文件hash查询是否已上传过（files/fileHash get）；上传过的返回其cos地址与缩略图，否则地址为空
     */
    suspend fun getHashCode(hashCode: String?, path: String): ImageInfoBean {
        val imageInfoBean = ImageInfoBean()
        // An empty hash is recomputed from the file, so rows without a stored hash can still be
        // checked.
        val hash = if (TextUtils.isEmpty(hashCode)) FileMD5Utils.md5HashCode32File(path) else hashCode
        // On failure or no match the bean's url and thumb keep their defaults, which callers read
        // as not uploaded.
        val result = libRepository.fileHash(hash, "get", "")
        if (result is Results.Success) {
            imageInfoBean.url = result.data.source
            imageInfoBean.thumb = result.data.icon
        }
        return imageInfoBean
    }

    /**
     * 上传文件到COS；图片附带 Pic-Operations 由COS生成缩略图。结果由 StartUploadListener 处理
     */
    fun startUpload(tf: TrafficFileBean) {
        try {
            val path = tf.path
            // The format is the text after the last dot, e.g. "/a/b.png" gives "png", and the key
            // becomes "{uid}/{index}.png".
            val format = path.substring(path.lastIndexOf(".") + 1)
            val key = "${tf.uid}/${tf.index}.$format"
            // Ref holders are shared by reference with the COS service lambda and
            // StartUploadListener.
            val isImage = Ref.BooleanRef()
            isImage.element = path.endsWith(".jpg", true) || path.endsWith(".png", true)
                    || path.endsWith(".webp", true) || path.endsWith(".jpeg", true)
            val imageInfoBean = Ref.ObjectRef<ImageInfoBean>()
            imageInfoBean.element = ImageInfoBean()
            if (isImage.element) {
                // Bounds-only decoding reads the width and height without loading the pixels.
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                imageInfoBean.element.width = options.outWidth
                imageInfoBean.element.height = options.outHeight
            } else {
                // Non-image files report a size of 1 x 1.
                imageInfoBean.element.width = 1
                imageInfoBean.element.height = 1
            }
            imageInfoBean.element.format = format
            tf.size = FileUtils.getLength(path)
            tf.format = format
            val url = Ref.ObjectRef<String>()
            url.element = ""
            // 缩略图规则：生成到缩略图存储桶，同一键名
            val rule = CosPicOperationBean.RulesBean()
            // The rule points at the same key with a leading slash, so the thumbnail is stored
            // under the same name.
            rule.fileid = "/$key"
            val picOperation = CosPicOperationBean()
            picOperation.rules = listOf(rule)
            val result = Ref.ObjectRef<String>()
            result.element = Gson().toJson(picOperation)
            val provider = ShortTimeCredentialProvider("YOUR_SECRET_ID", "YOUR_SECRET_KEY", 600)
            val cosXmlService = cosService(MyApp.instance, StartUploadCosServiceLambda(isImage, result, provider))
            val task = TransferManager(cosXmlService, TransferConfig.Builder().build())
                .upload(BUCKET, key, path, null)
            // Kept so stopUpload can cancel this transfer.
            uploadTask = task
            // Percent is complete * 100 / target, e.g. 512 of 2048 bytes gives 25; the row is
            // written and an event posted only when that integer changes.
            task.setCosXmlProgressListener { complete, target ->
                val progress = if (target > 0) (complete * 100 / target).toInt() else 0
                if (progress != tf.progress) {
                    tf.progress = progress
                    dbManger.insertTrafficFileBean(tf)
                    EventBus.getDefault().post(RefreshCosProgressEvent(0))
                }
            }
            val listener = StartUploadListener(isImage, imageInfoBean, url, tf, this, path, cosXmlService)
            // Every result callback is forwarded to the listener; onFail additionally starts the
            // next file.
            task.setCosXmlResultListener(object : CosXmlResultListener by listener {
                override fun onFail(request: CosXmlRequest?, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                    listener.onFail(request, clientException, serviceException)
                    // 失败的文件已记为失败，接着传下一个
                    checkUpload()
                }
            })
        } catch (e: Exception) {
            // Setup errors before the transfer starts mark the file as failed, and the queue moves
            // on.
            Timber.e(e)
            tf.state = 3
            dbManger.insertTrafficFileBean(tf)
            EventBus.getDefault().post(RefreshCosProgressEvent(0))
            checkUpload()
        }
    }

    /**
     * 文件缩略图地址：图片即原图地址，其他文件由COS数据万象转出第一页图片
     */
    fun getFileThumb(url: String): String {
        // Image URLs are returned as they are; any other URL gets the preview query, e.g. "x.pdf"
        // becomes "x.pdf?ci-process=doc-preview&page=1&dstType=jpg".
        if (url.endsWith(".jpg", true) || url.endsWith(".png", true)
            || url.endsWith(".webp", true) || url.endsWith(".jpeg", true)
        ) return url
        return "$url?ci-process=doc-preview&page=1&dstType=jpg"
    }

    /**
     * 视频封面：截取视频首帧上传到缩略图存储桶，返回其地址；截取或上传失败时为空
     */
    suspend fun getVideoThumb(path: String): String {
        // Any failure while reading the frame, saving or uploading yields "", so the file is still
        // queued without a cover.
        return try {
            val retriever = MediaMetadataRetriever()
            val bitmap = try {
                retriever.setDataSource(path)
                retriever.frameAtTime
            } finally {
                // The retriever is released whether or not the frame is read; a null frame returns
                // "".
                retriever.release()
            } ?: return ""
            val thumbPath = "${Constants.CACHE_PATH}/${System.currentTimeMillis()}.jpg"
            ImageUtils.save(bitmap, thumbPath, Bitmap.CompressFormat.JPEG)
            val provider = ShortTimeCredentialProvider("YOUR_SECRET_ID", "YOUR_SECRET_KEY", 600)
            val cos = cosService(MyApp.instance, UploadOtherCosServiceLambda(provider))
            val result = cosObject(UploadOtherObjectLambda(".jpg", cos)).upload(File(thumbPath))
            // The temporary JPEG is removed once the upload call returns.
            FileUtils.delete(thumbPath)
            result.accessUrl
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /**
     * BUCKET is the bucket that startUpload sends every queued file to.
     */
    companion object {
        /** 文件存储桶 */
        const val BUCKET = "geomfrog-YOUR_APPID"
    }
}
