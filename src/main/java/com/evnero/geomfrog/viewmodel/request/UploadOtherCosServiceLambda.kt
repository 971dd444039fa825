/*
 * Builds the other-upload COS service from the shared UploadOtherConfigLambda and the credential
 * provider it is given.
 */
package com.evnero.geomfrog.viewmodel.request

import com.tencent.cos.xml.ktx.COSServiceBuilder
import com.tencent.qcloud.core.auth.QCloudCredentialProvider

internal class UploadOtherCosServiceLambda(
    private val myCredentialProvider: QCloudCredentialProvider
) :
    Function1<COSServiceBuilder, Unit> {
    override fun invoke(it: COSServiceBuilder) { // 使用用户自定义的 Interface 对象对 CosService 进行设置
        it.configuration(UploadOtherConfigLambda)
        // The provider is wrapped in a Function0 because the builder expects a supplier rather
        // than the provider itself.
        it.credentialProvider(
            UploadOtherCredentialLambda(myCredentialProvider)
        )
    }
}
