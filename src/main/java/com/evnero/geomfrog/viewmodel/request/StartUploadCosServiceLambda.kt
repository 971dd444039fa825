/*
 * Wires the start-upload COS service. Configuration comes from StartUploadConfigLambda, which gets
 * the same image flag and header Refs, and credentials come from the given provider.
 */
package com.evnero.geomfrog.viewmodel.request

import com.tencent.cos.xml.ktx.COSServiceBuilder
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import kotlin.jvm.internal.Ref

internal class StartUploadCosServiceLambda(
    private val isImage: Ref.BooleanRef,
    private val result: Ref.ObjectRef<String>,
    private val myCredentialProvider: QCloudCredentialProvider
) :
    Function1<COSServiceBuilder, Unit> {
    override fun invoke(it: COSServiceBuilder) { // 使用用户自定义的 Interface 对象对 CosService 进行设置
        // The Refs are passed through unchanged, so the config step sees whatever values they hold
        // when the builder runs it.
        it.configuration(StartUploadConfigLambda(isImage, result))
        it.credentialProvider(StartUploadCredentialLambda(myCredentialProvider))
    }
}
