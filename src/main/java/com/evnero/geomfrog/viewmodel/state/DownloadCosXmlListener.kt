/*
 * Reacts to the end of a COS request. On success it crops the cached file named after the last
 * segment of cosPath. If that throws, or the request fails, it posts an empty string to
 * thumbLiveData.
 */
package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.MyApp
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import kotlin.jvm.internal.Ref
import timber.log.Timber

class DownloadCosXmlListener constructor( private val cosPath:Ref.ObjectRef<String>, private val model: CardViewModel): CosXmlResultListener{

    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
        try {
            // For example, "a/b/c.png" gives "c.png". With no slash, lastIndexOf returns -1 and
            // the whole path is kept.
            val name = cosPath.element.substring(cosPath.element.lastIndexOf("/") + 1)
            Timber.i("---name=$name")
            model.cropImage(MyApp.instance.cacheDir.getPath() + "/" + name)

        } catch (e: Exception) {
            model.thumbLiveData.postValue("")
        }
    }

    override fun onFail(
        request: CosXmlRequest,
        exception: CosXmlClientException?,
        serviceException: CosXmlServiceException?
    ) {
        exception?.printStackTrace()
        serviceException?.printStackTrace()
        model.thumbLiveData.postValue("")
    }
}
