// Stand-in for the COS XML SDK's Kotlin DSL (com.tencent.cos.xml.ktx): cosService{}, cosBucket{},
// cosObject{} and a suspending upload, over the stand-in CosXmlService and TransferManager.
package com.tencent.cos.xml.ktx

import android.content.Context
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class COSServiceBuilder(private val context: Context) {
    private val config = CosXmlServiceConfig.Builder()
    private var provider: QCloudCredentialProvider? = null

    fun configuration(init: CosXmlServiceConfig.Builder.() -> Unit) {
        config.init()
    }

    fun credentialProvider(init: () -> QCloudCredentialProvider) {
        provider = init()
    }

    internal fun build() = CosXmlService(context, config.builder(), provider)
}

fun cosService(context: Context, init: COSServiceBuilder.() -> Unit): CosXmlService =
    COSServiceBuilder(context).apply(init).build()

class COSBucket internal constructor(val service: CosXmlService, val name: String)

class COSBucketBuilder {
    private var service: CosXmlService? = null
    private var name: String? = null

    fun setService(service: CosXmlService) {
        this.service = service
    }

    fun setName(name: String) {
        this.name = name
    }

    internal fun build() = COSBucket(
        checkNotNull(service) { "cosBucket needs a service" },
        checkNotNull(name) { "cosBucket needs a name" })
}

fun cosBucket(init: COSBucketBuilder.() -> Unit): COSBucket = COSBucketBuilder().apply(init).build()

class COSObject internal constructor(val bucket: COSBucket, val key: String) {

    /**
     * PUTs [localFile] as this object and returns the result (its accessUrl is the object's URL).
     * Cancelling the coroutine cancels the upload.
     */
    suspend fun upload(
        localFile: File,
        progressListener: ((complete: Long, target: Long) -> Unit)? = null,
        stateListener: ((state: TransferState) -> Unit)? = null
    ): CosXmlResult = suspendCancellableCoroutine { cont ->
        val task = TransferManager(bucket.service, TransferConfig.Builder().build())
            .upload(bucket.name, key, localFile.path, null)
        if (progressListener != null) task.setCosXmlProgressListener { c, t -> progressListener(c, t) }
        if (stateListener != null) task.setTransferStateListener { stateListener(it) }
        cont.invokeOnCancellation { task.cancel() }
        task.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                cont.resume(result)
            }

            override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                cont.resumeWithException(clientException ?: serviceException ?: CosXmlClientException("upload failed", null))
            }
        })
    }
}

class COSObjectBuilder {
    private var bucket: COSBucket? = null
    private var key: String? = null

    fun setBucket(bucket: COSBucket) {
        this.bucket = bucket
    }

    fun setKey(key: String) {
        this.key = key
    }

    internal fun build() = COSObject(
        checkNotNull(bucket) { "cosObject needs a bucket" },
        checkNotNull(key) { "cosObject needs a key" })
}

fun cosObject(init: COSObjectBuilder.() -> Unit): COSObject = COSObjectBuilder().apply(init).build()
