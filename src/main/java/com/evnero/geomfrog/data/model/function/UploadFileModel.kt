/*
 * Uploads each local path to COS in turn and joins the returned access URLs into one string, which
 * is delivered once on the main thread. upload wraps one transfer as an Observable, and concatMap
 * chains these so only one transfer runs at a time. reduce then folds the URLs, and the result or
 * the first error reaches the OnResultLisenter.
 */
package com.evnero.geomfrog.data.model.function

import android.content.Context
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseModel
import com.evnero.geomfrog.common.utils.CosServiceUtils
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * Uploads local files to COS (as AddCardModel does) and reports their URLs on the main thread:
 * uploadFile one URL, uploadListFiles the URLs in list order, each after a comma (",a.jpg,b.jpg").
 */
class UploadFileModel(val context: Context) : BaseModel() {

    /**
     * With an empty separator the fold gives just the one URL, with no leading comma.
     */
    fun uploadFile(path: String, lisenter: OnResultLisenter<String>) = uploadListFiles(listOf(path), lisenter, "")

    fun uploadListFiles(paths: List<String>, lisenter: OnResultLisenter<String>) = uploadListFiles(paths, lisenter, ",")

    /**
     * An empty paths list uploads nothing and still calls success with an empty string, because
     * reduce emits its seed.
     */
    private fun uploadListFiles(paths: List<String>, lisenter: OnResultLisenter<String>, comma: String) {
        // If any upload fails, the chain stops: later paths are never sent, URLs already returned
        // are dropped, and only error(-1, message) is called.
        Observable.fromIterable(paths)
            .concatMap { path -> Observable.create<String> { e -> upload(path, { e.onNext(it); e.onComplete() }, { e.onError(it) }) } }
            .reduce("") { urls, url -> "$urls$comma$url" }
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                override fun onNext(t: String) {
                    lisenter.success(t)
                }

                override fun onError(e: Throwable) {
                    lisenter.error(-1, e.message)
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Builds a new TransferManager for each file and names the object from a fresh UUID plus the
     * source's extension. For example, photo.jpg becomes <uuid>.jpg, and a path without an
     * extension gets the bare UUID.
     */
    private fun upload(path: String, onUrl: (String) -> Unit, onFail: (Throwable) -> Unit) {
        val transferManager = TransferManager(CosServiceUtils.getCosXmlServiceInstance(), TransferConfig.Builder().build())
        // a key of its own: files sent a few milliseconds apart must not overwrite each other
        val cosPath = "${UUID.randomUUID()}" + java.io.File(path).extension.let { if (it.isEmpty()) "" else ".$it" }
        transferManager.upload("YOUR_BUCKET_NAME", cosPath, path, null).setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) = onUrl(result.accessUrl)

            // Prefers the client exception, then the service one, so onFail always receives a
            // non-null Throwable.
            override fun onFail(request: CosXmlRequest, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) =
                onFail(exception ?: serviceException ?: Exception("upload failed"))
        })
    }
}
