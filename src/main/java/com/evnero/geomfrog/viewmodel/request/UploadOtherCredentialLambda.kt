/*
 * Returns the provider it was built with on every call, so each request uses the same credential
 * source.
 */
package com.evnero.geomfrog.viewmodel.request

import com.tencent.qcloud.core.auth.QCloudCredentialProvider

internal class UploadOtherCredentialLambda(
    private val myCredentialProvider: QCloudCredentialProvider
) :
    Function0<QCloudCredentialProvider> {
    override fun invoke(): QCloudCredentialProvider {// 返回 CredentialProvider 对象
        return myCredentialProvider
    }
}
