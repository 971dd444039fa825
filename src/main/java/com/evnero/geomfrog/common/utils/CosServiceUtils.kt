/*
 * Lazily builds one storage client over HTTPS for a fixed region, signed with short-term
 * credentials valid for 600 seconds. Later calls get the same instance back.
 */
package com.evnero.geomfrog.common.utils

import com.evnero.geomfrog.MyApp
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider

class CosServiceUtils {
    companion object {
        /**
         * Public and mutable; setting it back to null makes the next call build a fresh client.
         */
        var cosXmlService: CosXmlService? = null

        fun getCosXmlServiceInstance(): CosXmlService {
            if (cosXmlService == null) {
                val cosXmlServiceConfig =
                    CosXmlServiceConfig.Builder().setRegion("ap-shanghai").isHttps(true).builder()
                //短时签名凭证
                val credentialProvider: QCloudCredentialProvider =
                    ShortTimeCredentialProvider("YOUR_SECRET_ID", "YOUR_SECRET_KEY", 600)
                // Built with the application context, so the cached client does not hold on to any
                // activity.
                cosXmlService = CosXmlService(
                    MyApp.instance,
                    cosXmlServiceConfig,
                    credentialProvider
                )

            }
            return cosXmlService!!
        }
    }
}
