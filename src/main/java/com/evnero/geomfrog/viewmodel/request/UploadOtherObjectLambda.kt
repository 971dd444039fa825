/*
 * Sets the bucket and the object key for one upload. The key is made of the user id, the current
 * time, a random number and the file type.
 */
package com.evnero.geomfrog.viewmodel.request

import com.evnero.geomfrog.GlobalData
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.ktx.COSObjectBuilder
import com.tencent.cos.xml.ktx.cosBucket

internal class UploadOtherObjectLambda(
    private val fileType: String,
    private val cos: CosXmlService
) :
    Function1<COSObjectBuilder, Unit> {
    override fun invoke(it: COSObjectBuilder) {
        it.setBucket(cosBucket(UploadOtherBucketLambda(cos)))
        // Math.random() is in [0,1), so *9+1 is in [1,10) and *100 is in [100,1000). toInt
        // therefore always yields three digits, from 100 to 999.
        val random = ((Math.random() * 9 + 1) * 100).toInt()
        // fileType is appended directly with no separator, so it must carry its own dot. For
        // example, uid 42, millis 1000, random 537 and ".jpg" give "42/1000537.jpg".
        it.setKey(GlobalData.uid.toString() + "/" + System.currentTimeMillis() + random + fileType) // 设置对象在存储桶下的唯一键名
    }
}
