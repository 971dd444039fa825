/*
 * Configures a COS service builder for the start-upload path, with a fixed region and HTTPS. When
 * the shared image flag is set, it also adds a Pic-Operations header.
 */
package com.evnero.geomfrog.viewmodel.request

import com.tencent.cos.xml.CosXmlServiceConfig
import kotlin.jvm.internal.Ref

internal class StartUploadConfigLambda(
    private val isImage: Ref.BooleanRef,
    private val result: Ref.ObjectRef<String>
) :
    Function1<CosXmlServiceConfig.Builder, Unit> {
    override fun invoke(it: CosXmlServiceConfig.Builder) { // 对 CosService 进行设置
        it.setRegion("ap-shanghai")
        it.isHttps(true) // 开启https
        // Both Refs are read when invoke runs, not when the lambda is built, so values set on them
        // in between are the ones used.
        if (isImage.element) {
            it.addHeader("Pic-Operations", result.element)
        }
    }
}
