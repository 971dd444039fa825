package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.common.utils.CosServiceUtils
import com.evnero.geomfrog.viewmodel.request.UploadOtherObjectLambda
import com.evnero.geomfrog.viewmodel.request.UploadOtherProgressLambda
import com.evnero.geomfrog.viewmodel.request.UploadOtherStateLambda
import com.tencent.cos.xml.ktx.cosObject
import java.io.File

/**
 * Uploads a local file to the "other" bucket (not a library card upload) and returns its URL.
 * The key keeps the file's extension, e.g. "a/b.jpg" is stored as "{uid}/{millis}{nnn}.jpg".
 * Failures are thrown to the caller.
 */
internal suspend fun uploadOtherFile(path: String): String {
    val fileType = File(path).name.let { if (it.contains(".")) it.substring(it.lastIndexOf(".")) else "" }
    val cos = CosServiceUtils.getCosXmlServiceInstance()
    return cosObject(UploadOtherObjectLambda(fileType, cos))
        .upload(File(path), UploadOtherProgressLambda, UploadOtherStateLambda)
        .accessUrl
}
