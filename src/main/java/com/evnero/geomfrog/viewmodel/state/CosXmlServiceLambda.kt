/*
 * When invoked, sets up a COS service builder for the ap-shanghai region over HTTPS, using the
 * credential provider passed to the constructor.
 */
package com.evnero.geomfrog.viewmodel.state

import com.tencent.cos.xml.ktx.COSServiceBuilder
import com.tencent.qcloud.core.auth.QCloudCredentialProvider

internal class CosXmlServiceLambda(private val myCredentialProvider: QCloudCredentialProvider):
    (COSServiceBuilder) -> Unit {
    override fun invoke(cosService: COSServiceBuilder) {
        cosService.configuration {
            setRegion("ap-shanghai")
            isHttps(true)
        }
        cosService.credentialProvider { myCredentialProvider }
    }

}
