/*
 * Turns a batch of card entries into server-side cards one item at a time, then copies the new
 * cards into a folder. addCard stores the batch and resets the shared position, and startUpload
 * acts as the loop: it handles data[index] or, once index reaches count, calls bindFolder. For a
 * local path, ascync uploads the file to Tencent COS through uploadFile and passes the returned
 * access URL to createCard; a path that is already an http(s) URL goes to createCard directly.
 * createCard posts the card to one of three endpoints, records its id in cardIds and re-enters
 * startUpload with index advanced. Progress and failures are published through the static
 * uploadProgress string plus a FolderUploadEvent.
 */
package com.evnero.geomfrog.data.model.card

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.evnero.geomfrog.base.bean.CardEditBean
import com.evnero.geomfrog.base.bean.RequestBean2
import com.evnero.geomfrog.base.bean.SignBean
import com.evnero.geomfrog.base.mvp.BaseModel
import com.evnero.geomfrog.data.api.NewFolderServerApi
import com.evnero.geomfrog.data.eventbus.FolderUploadEvent
import com.evnero.geomfrog.data.sp.SpApp
import com.google.gson.Gson
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.ktx.cosService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider

import es.dmoral.toasty.Toasty

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.math.BigDecimal

import kotlin.properties.Delegates

import org.greenrobot.eventbus.EventBus

/**
 * The Context is used for the COS service and for the success toast.
 */
class AddCardModel constructor(c: Context) : BaseModel() {

    private var context : Context by Delegates.notNull()
    /**
     * A value of zero or below makes bindFolder return without copying cards into a folder.
     */
    var folderId : Int = 0
    private var uid: Int = 0
    /**
     * count is the batch size and index is the item being handled; every per-item method reads
     * data[index], so index must stay below count while one runs.
     */
    private var count = 0
    private var index = 0
    private var data: List<CardEditBean> = arrayListOf()
    private lateinit var cos: CosXmlService
    /**
     * Collects the ids the server returns for successful items, in order; an item whose call fails
     * or returns a nonzero errorCode adds nothing.
     */
    private var cardIds = mutableListOf<Int>()
    /**
     * A positive value selects the memo endpoint in createCard and the success toast in
     * bindFolder.
     */
    private var memoId : Long = 0L
    /**
     * A non-empty value selects the browser endpoint when memoId is not positive.
     */
    private var webUrl :String? =null

    companion object{
        /**
         * A percentage string shared by every instance and set beside each FolderUploadEvent; an
         * empty string is written on failures and when the batch finishes.
         */
        var uploadProgress = ""
    }

    init {
        this.context = c
        // The COS service is built during construction so uploadFile can use it for any later
        // batch.
        initCos()
    }

    /**
     * Builds the COS client on the application context, with the shanghai region, HTTPS and a
     * short-time credential provider built from fixed keys.
     */
    fun initCos(){
        val provider: QCloudCredentialProvider =
            ShortTimeCredentialProvider("YOUR_SECRET_ID", "YOUR_SECRET_KEY", 600)

        cos = cosService(context.applicationContext) {
            configuration {
                setRegion("ap-shanghai")
                isHttps(true)
            }
            credentialProvider {provider}
        }
    }

    /**
     * Resets position, count, collected card ids and webUrl for a new batch.
     */
    fun addCard(uid: Int, folderId: Int, list: List<CardEditBean>,memoId : Long) =
        addCard(uid, folderId, list, memoId, null)

    /**
     * The batch state lives in fields that the asynchronous callbacks read, so one instance drives
     * one batch at a time.
     */
    fun addCard(uid: Int, folderId: Int, list: List<CardEditBean>,memoId : Long,webUrl :String?) {
        this.uid = uid
        // Cleared so that bindFolder sends only the ids from this batch.
        cardIds.clear()
        this.folderId= folderId
        this.data = list
        this.count = list.size
        index = 0
        this.memoId = memoId
        this.webUrl = webUrl
        startUpload()
    }

    /**
     * Called at the start of a batch and again after each item, with index already advanced; an
     * empty list goes straight to bindFolder, and with count 3 bindFolder runs once index reaches
     * 3.
     */
    fun startUpload() {
        Log.i("----add-----", "---index---" + index)
        if (index < count) {
            ascync()
        } else {
            bindFolder()
        }
    }

    /**
     * Runs the upload on the io scheduler and delivers the resulting URL to createCard on the main
     * thread.
     */
    private fun ascync() {
        var url :String = data[index].path.toString()
        if (url.startsWith("http://") || url.startsWith("https://")) {
            //无需上传
            createCard(url)
        } else {
            Observable.create(ObservableOnSubscribe<String> { e ->
                uploadFile(e)
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        createCard(t)
                    }

                    // A failed upload skips the item: no card is created for it, and the loop
                    // moves on to the next index.
                    override fun onError(e: Throwable) {
                        ++index
                        startUpload()
                    }

                })
        }
    }

    /**
     * Builds a new TransferManager for each file and names the object from the time, a random
     * number and uid, keeping the local file's extension.
     */
    fun uploadFile(emitter: ObservableEmitter<String>) {
        val transferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(cos, transferConfig)

        //随机数
        val random = ((Math.random() * 9 + 1) * 100).toInt()
        val time = System.currentTimeMillis() + random + uid
        var filePath:String = data[index].path.toString()
        // Extension of the file name, e.g. "jpg" for "a/photo.jpg"; a name with no dot yields "".
        val suffix = File(filePath).extension
        // For example, a sum of 5000 and a path ending in photo.png give the key "5000.png".
        val cosPath = if (suffix.isEmpty()) "$time" else "$time.$suffix"


        // The trailing null starts a fresh upload rather than resuming one.
        val cosxmlTask: COSXMLUploadTask = transferManager.upload("YOUR_BUCKET_NAME", cosPath, filePath, null)
        cosxmlTask.setCosXmlProgressListener { complete, target ->
            Log.i("----progress----",complete.toString() + "----" + target)
            // Fraction of the current file sent, rounded to two places; a zero target counts as 0.
            val cur = if (target > 0) div(complete.toDouble(), target.toDouble(), 2) else 0.0
            Log.i("----progress----","---cur---" + cur)
            // Example: with 4 files, while the second (index 1) is half sent, cur 0.5 gives
            // progress 1.5, total 0.38 and uploadProgress "38.0".
            val progress = index + cur
            val total = div(progress, count.toDouble(), 2)
            uploadProgress = "" + total * 100
            EventBus.getDefault().post(FolderUploadEvent(folderId))
        }
        cosxmlTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // The access URL becomes the card's address through emitter.onNext and then
                // createCard.
                val resultUrl = result.accessUrl
                emitter.onNext(resultUrl)
            }

            // No value is emitted here, so createCard never runs for this file; the error moves
            // the sequence on to the next file.
            override fun onFail(
                request: CosXmlRequest,
                exception: CosXmlClientException,
                serviceException: CosXmlServiceException
            ) {
                exception.printStackTrace()
                uploadProgress= ""
                EventBus.getDefault().post(FolderUploadEvent(folderId))
                if (!emitter.isDisposed) emitter.onError(exception)
            }
        })
    }

    /**
     * Builds the title and tag string for data[index], then posts the card; an empty title becomes
     * a fixed prefix plus the current millis, and one longer than 100 characters keeps only its
     * first 100.
     */
    fun createCard(url: String) {
        var title: String? = data[index].title
        if (TextUtils.isEmpty(title)) {
            title = "我的文件" + "_" + System.currentTimeMillis()
        } else {
            if (title!=null) {
                if (title.length > 100) {
                    title = title.substring(0, 100)
                }
            }
        }

        // Tag names are joined with commas and empty names are skipped; for example, names "a", ""
        // and "b" build ",a,b", which becomes "a,b".
        val tags: MutableList<SignBean>? = data[index].labels
        var tagsStr = ""
        if (tags != null) {
            if (tags.size > 0) {
                val builder = StringBuffer()
                for (signBean in tags) {
                    if (!TextUtils.isEmpty(signBean.name)) {
                        builder.append(",${signBean.name}")
                    }
                }
                tagsStr = if (!TextUtils.isEmpty(builder.toString().trim())) builder.toString().substring(1) else ""
            }
        }



        // The endpoint is chosen by a positive memoId first, then a non-empty webUrl, and
        // otherwise plain addCard; the memo branch passes the file URL in several argument slots
        // together with memoId.
        if (memoId > 0){
            //备忘录上传
            NewFolderServerApi.addWebCard(uid, url, title.toString(), tagsStr, "", url,url,memoId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {

                        try {
                            val requestBean = Gson().fromJson<RequestBean2>(t, RequestBean2::class.java)
                            // On errorCode 0 the returned cardId is recorded if present; any other
                            // code goes to handleErrorCode.
                            if (requestBean.errorCode == 0) {
                                requestBean.data?.cardId?.let { cardIds.add(it) }
                            } else {
                                handleErrorCode(requestBean.errorCode)
                            }
                        } catch (e: Exception) {
                            // A response that cannot be parsed clears the progress, but onComplete
                            // still advances to the next item.
                            uploadProgress = ""
                            EventBus.getDefault().post(FolderUploadEvent(folderId))
                        }

                    }

                    override fun onComplete() {
                        // The next item starts only after this call completes, which keeps the
                        // items strictly sequential.
                        ++index
                        startUpload()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        uploadProgress = ""
                        EventBus.getDefault().post(FolderUploadEvent(folderId))
                    }
                })
        }else if (!TextUtils.isEmpty(webUrl)){
            //浏览器上传
            NewFolderServerApi.addWebCard(uid, webUrl.toString(), title.toString(), tagsStr, "", url,webUrl.toString(),0L)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {

                        try {
                            val requestBean = Gson().fromJson<RequestBean2>(t, RequestBean2::class.java)
                            if (requestBean.errorCode == 0) {
                                requestBean.data?.cardId?.let { cardIds.add(it) }
                            } else {
                                handleErrorCode(requestBean.errorCode)
                            }
                        } catch (e: Exception) {
                            uploadProgress = ""
                            EventBus.getDefault().post(FolderUploadEvent(folderId))
                        }

                    }

                    override fun onComplete() {
                        ++index
                        startUpload()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        uploadProgress = ""
                        EventBus.getDefault().post(FolderUploadEvent(folderId))
                    }
                })
        }
        else {
            //正常添加
            NewFolderServerApi.addCard(uid, url, title, tagsStr, "", "1")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { }.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(t: String) {
                        try {
                            val requestBean = Gson().fromJson<RequestBean2>(t, RequestBean2::class.java)
                            if (requestBean.errorCode == 0) {
                                requestBean.data?.cardId?.let { cardIds.add(it) }
                            } else {
                                handleErrorCode(requestBean.errorCode)
                            }
                        } catch (e: Exception) {
                            uploadProgress = ""
                            EventBus.getDefault().post(FolderUploadEvent(folderId))
                        }
                    }

                    override fun onComplete() {
                        ++index
                        startUpload()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        uploadProgress = ""
                        EventBus.getDefault().post(FolderUploadEvent(folderId))
                    }
                })
        }
    }

    /**
     * Sends the collected ids as one comma-separated string with the "copy" action; for example,
     * ids 7 and 9 give ",7,9", trimmed to "7,9".
     */
    private fun bindFolder() {
        if (folderId <= 0) return
        var ids = ""
        for(id in cardIds){
            ids+=",$id"
        }
        if (ids.startsWith(",")) ids = ids.substring(1)
        NewFolderServerApi.multipleChoice(uid, "copy", ids, folderId.toString(), "")
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { }?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {

                    try {
                        val requestBean = Gson().fromJson<RequestBean2>(t, RequestBean2::class.java)
                        // On success it clears the progress, notifies listeners and stores the
                        // current time through SpApp; the toast is shown only for memo batches.
                        if (requestBean.errorCode == 0) {
                            uploadProgress = ""
                            EventBus.getDefault().post(FolderUploadEvent(folderId))
                            SpApp.setSpaceTime(System.currentTimeMillis())
                            if (memoId > 0){
                                Toasty.normal(context,"保存成功！").show()
                            }
                        } else {
                            handleErrorCode(requestBean.errorCode)
                        }
                    } catch (e: Exception) {
                        uploadProgress = ""
                        EventBus.getDefault().post(FolderUploadEvent(folderId))
                    }

                }

                override fun onComplete() {
                    // Clears the progress and disposes every subscription registered through
                    // addDisposable during the batch.
                    ids = ""
                    uploadProgress = ""
                    clearDisposable()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    uploadProgress = ""
                }
            })
    }

    /**
     * Divides through BigDecimal built from the decimal string of each double and rounds half-up
     * to scale places; for example, div(1.5, 4.0, 2) gives 0.375, which rounds to 0.38, and a
     * negative scale throws IllegalArgumentException.
     */
    fun div(v1: Double, v2: Double, scale: Int): Double {
        require(scale >= 0) { "The scale must be a positive integer or zero" }
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }
}
