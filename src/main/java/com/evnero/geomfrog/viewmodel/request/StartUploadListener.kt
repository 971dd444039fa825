/*
 * Receives the outcome of one COS upload and writes it back into the shared Refs, the
 * TrafficFileBean and the UploadManager. On success, it fills the url and thumbnail in the
 * ImageInfoBean and picks tf.icon, then calls addFiles and addHashCode. Every failure saves the
 * bean at state 3 and posts RefreshCosProgressEvent(0). An InvalidImageFormat error also
 * re-encodes the source as a JPEG cache copy, points tf at that copy and hands it back through
 * checkUpload.
 */
package com.evnero.geomfrog.viewmodel.request

import android.graphics.Bitmap
import android.text.TextUtils
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.common.utils.FileMD5Utils
import com.evnero.geomfrog.model.bean.ImageInfoBean
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.event.RefreshCosProgressEvent
import com.blankj.utilcode.util.ImageUtils
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.PutObjectResult
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * The Refs are shared with the code that built the request, so the url and ImageInfoBean written
 * here are visible to that code after the callback.
 */
internal class StartUploadListener(
    private val isImage: Ref.BooleanRef,
    private val imageInfoBean: Ref.ObjectRef<ImageInfoBean>,
    private val url: Ref.ObjectRef<String>,
    private val tf: TrafficFileBean,
    private val manager: UploadManager,
    private val path: String,
    private val cosXmlService: CosXmlService
) :
    CosXmlResultListener {
    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
        if (isImage.element) {
            // The cast assumes an image upload yields a PutObjectResult, and it throws if the
            // result has any other type.
            val imageResult = result as PutObjectResult

            if (imageResult.picUploadResult != null && imageResult.picUploadResult.processResults != null && imageResult.picUploadResult.processResults.size != 0) {
                var thumbUrl = imageResult.picUploadResult.processResults[0].location

                if (!thumbUrl.startsWith("http"))
                    thumbUrl = "https://$thumbUrl"

                imageInfoBean.element.thumb = thumbUrl
            } else {
                imageInfoBean.element.thumb = ""
            }
            // A null thumb is normalised to an empty string, so later TextUtils checks and
            // addFiles never see null.
            if (imageInfoBean.element.thumb.isNullOrEmpty()) {
                imageInfoBean.element.thumb = ""
            }
            url.element = result.accessUrl
            imageInfoBean.element.url = url.element
            // An icon that is already set is kept. Otherwise the processed thumb is preferred, and
            // getFileThumb on the access url is the fallback.
            if (TextUtils.isEmpty(tf.icon)) {
                if (TextUtils.isEmpty(imageInfoBean.element.thumb))
                    tf.icon = manager.getFileThumb(url.element)
                else
                    tf.icon = imageInfoBean.element.thumb
            }
        } else {
            imageInfoBean.element.thumb = ""
            url.element = result.accessUrl
            imageInfoBean.element.url = url.element
            // Unlike the image branch, this branch replaces any existing icon. mp4 and 3gp files
            // are the only ones left untouched.
            if (!(path.endsWith(".mp4", true) || path.endsWith(".3gp", true))) {
                tf.icon = manager.getFileThumb(url.element)
            }
        }
        Timber.i("----url-----=${url.element}---icon=${tf.icon}")
        // addFiles runs before addHashCode, so the file entry is added before the path, url and
        // icon are stored.
        manager.addFiles(tf, imageInfoBean.element)
        manager.addHashCode(
            path,
            url.element, tf.icon.toString()
        )
    }

    override fun onFail(request: CosXmlRequest?, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
        if (clientException != null) {
            clientException.printStackTrace()
            // 手动取消对应的上传请求
            cosXmlService.cancel(request)
            tf.state = 3
            manager.dbManger.insertTrafficFileBean(tf)
            //刷新界面回调
            EventBus.getDefault().post(RefreshCosProgressEvent(0))
        } else {
            // A missing serviceException or a null error code both become "", which takes the
            // plain state-3 branch.
            val errCode = serviceException?.errorCode ?: ""
            if (errCode.isEmpty()) {
                tf.state = 3
                manager.dbManger.insertTrafficFileBean(tf)
                //刷新界面回调
                EventBus.getDefault().post(RefreshCosProgressEvent(0))
            } else if ("InvalidImageFormat" == errCode) {
                // The bean is marked state 3 and announced first, so if the re-encode below
                // throws, the catch only repeats that state.
                tf.state = 3
                manager.dbManger.insertTrafficFileBean(tf)
                //刷新界面回调
                EventBus.getDefault().post(RefreshCosProgressEvent(0))
                //尝试更换上传方式【直接转码后上传】
                //先将当前文件处理 并记录新文件地址保存
                try {
                    val cahcePath = "${Constants.CACHE_PATH}/${tf.name}"
                    // 加载本地图片
                    val bitmap = ImageUtils.getBitmap(path)
                    // A failed save is turned into an exception so that it reaches the catch below
                    // and the file stays at state 3.
                    if (!ImageUtils.save(bitmap, cahcePath, Bitmap.CompressFormat.JPEG))
                        throw IllegalStateException("image could not be saved to cache")

                    // On success, the bean is reset to state 0 and its path is switched to the
                    // cache copy.
                    tf.state = 0
                    tf.path = cahcePath
                    // tf.hashCode is replaced with the MD5 that FileMD5Utils computes over path.
                    val mdPath = FileMD5Utils.md5HashCode32File(path)
                    tf.hashCode = mdPath
                    manager.dbManger.insertTrafficFileBean(tf)
                    //刷新界面回调
                    EventBus.getDefault().post(RefreshCosProgressEvent(0))
                    manager.checkUpload()
                } catch (e: Exception) {
                    tf.state = 3
                    manager.dbManger.insertTrafficFileBean(tf)
                    //刷新界面回调
                    EventBus.getDefault().post(RefreshCosProgressEvent(0))
                }

            } else {
                tf.state = 3
                manager.dbManger.insertTrafficFileBean(tf)
                //刷新界面回调
                EventBus.getDefault().post(RefreshCosProgressEvent(0))
            }
            // The service exception is printed after whichever branch ran.
            serviceException?.printStackTrace()
        }
    }
}
