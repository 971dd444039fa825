/*
 * Stateless singleton that sets the region and HTTPS for the other-upload service. Unlike
 * StartUploadConfigLambda, it adds no header.
 */
package com.evnero.geomfrog.viewmodel.request

import com.tencent.cos.xml.CosXmlServiceConfig

internal object UploadOtherConfigLambda :
    Function1<CosXmlServiceConfig.Builder, Unit> {
    override fun invoke(it: CosXmlServiceConfig.Builder) { // 对 CosService 进行设置
        it.setRegion("ap-shanghai")
        it.isHttps(true) // 开启https
    }
}
