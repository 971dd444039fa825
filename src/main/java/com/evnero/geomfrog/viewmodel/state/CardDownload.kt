/*
 * Starts an asynchronous download of one Tencent COS object into the app cache directory and hands
 * the outcome to DownloadCosXmlListener. A short-lived credential provider backs a COS service for
 * ap-shanghai over HTTPS, and that service backs a transfer service with default settings; only
 * setup failures reach the catch.
 */
package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.MyApp
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.ktx.cosService
import com.tencent.cos.xml.model.`object`.GetObjectRequest
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferService
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider
import kotlin.jvm.internal.Ref

fun CardViewModel.downloadUrlCoroutine(url: String) {
    try {
        val provider = ShortTimeCredentialProvider(
            "YOUR_SECRET_ID",  //替换为用户的 secretId
            "YOUR_SECRET_KEY",  //替换为用户的 secretKey
            600 //密钥有效期
        )

        /**创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数**/
        val cosXmlService: CosXmlService = cosService(MyApp.instance) {
            configuration {
                setRegion("ap-shanghai")
                isHttps(true)
            }
            credentialProvider {
                provider
            }
        }

        /**设置高级接口的配置信息**/
        //初始化 TransferConfig，这里使用默认配置，如果需要定制，请参考 SDK 接口文档
        val transferConfig = TransferConfig.Builder().build()

        //初始化 TransferManager
        val transferManager = TransferService(cosXmlService, transferConfig)


        var firstSegment = url.substring(url.indexOf(".com/") + 5)
        val bucketName = url.substring(8, url.indexOf("."))
        /**创建对象存储相关请求，设置对应的请求信息**/
        val cacheDir = MyApp.instance.cacheDir
        val path = cacheDir.path
        val getObjectRequest = GetObjectRequest(bucketName, firstSegment, path)

        val cosXmlTask = transferManager.download(getObjectRequest)

        // The listener receives the key wrapped in a Ref plus this view model.
        cosXmlTask.setCosXmlResultListener(DownloadCosXmlListener(Ref.ObjectRef<String>().apply { element = firstSegment }, this))

    } catch (e: Exception) {
        thumbLiveData.postValue("")
    }
}
