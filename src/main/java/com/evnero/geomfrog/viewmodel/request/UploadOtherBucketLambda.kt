/*
 * Points a COS bucket builder at the given service and a bucket name written into the code.
 */
package com.evnero.geomfrog.viewmodel.request

import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.ktx.COSBucketBuilder

internal class UploadOtherBucketLambda(
    private val cos: CosXmlService
) :
    Function1<COSBucketBuilder, Unit> {
    override fun invoke(it: COSBucketBuilder) { // 设置上传bucket所在 CosService 对象，不能为 null
        it.setService(cos) //设置bucket名称
        // The bucket name is a literal, so every object built through UploadOtherObjectLambda
        // lands in this one bucket.
        it.setName("geomfrog-snapshot-YOUR_APPID")
    }
}
