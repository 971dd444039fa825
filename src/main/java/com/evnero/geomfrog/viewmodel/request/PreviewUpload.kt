/*
 * Extension on UploadManager that prepares one TrafficFileBean for upload. An empty path ends the
 * file at once. Otherwise the bean is set to state 1 and saved, and the result of getHashCode
 * picks the route. With no stored url, the bean goes to startUpload. With a stored url, the
 * earlier upload is reused and only size, format, dimensions and thumbnail are filled in before
 * addFiles. Early ends and caught errors save the bean through dbManger and post
 * RefreshCosProgressEvent(0).
 */
package com.evnero.geomfrog.viewmodel.request

import android.graphics.BitmapFactory
import android.text.TextUtils
import com.evnero.geomfrog.model.bean.ImageInfoBean
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.event.RefreshCosProgressEvent
import com.blankj.utilcode.util.FileUtils
import kotlinx.coroutines.CancellationException
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

internal suspend fun UploadManager.runPreviewUpload(tf: TrafficFileBean) {
    val path = tf.path

    //文件地址为空，进度置满并结束
    if (TextUtils.isEmpty(path)) {
        // The bean is saved with progress 100 and state 3, the same state value that every error
        // path in this file and in StartUploadListener writes.
        tf.progress = 100
        tf.state = 3
        dbManger.insertTrafficFileBean(tf)
        //刷新界面回调  --
        EventBus.getDefault().post(RefreshCosProgressEvent(0))
        return
    }

    try {

        // The bean is saved at state 1 before any lookup or upload starts.
        tf.state = 1
        dbManger.insertTrafficFileBean(tf)
        val hashCode = tf.hashCode

        val imageInfoBean: ImageInfoBean = getHashCode(hashCode, path)
        var url = imageInfoBean.url
        if (TextUtils.isEmpty(url)) { //上传过得也不需要重复上传

            startUpload(tf)
        } else {
            // The format is the text after the last dot, so "a/b.JPG" gives "JPG". A path with no
            // dot gives the whole path, because lastIndexOf returns -1 and substring(0) follows.
            val format = path.substring(path.lastIndexOf(".") + 1)

            //计算宽高与缩略图
            if (path.endsWith(".jpg", true)
                || path.endsWith(".png", true)
                || path.endsWith(".webp", true)
                || path.endsWith(".webp", true)
                || path.endsWith(".jpeg", true)
            ) {
                val bitmapOptions = BitmapFactory.Options()
                // A bounds-only decode fills outWidth and outHeight without loading pixels, so the
                // dimensions come from the options object and not from the returned bitmap.
                bitmapOptions.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, bitmapOptions)
                bitmapOptions.inSampleSize = 1
                bitmapOptions.inJustDecodeBounds = false
                val width1 = bitmapOptions.outWidth
                val height1 = bitmapOptions.outHeight
                imageInfoBean.width = width1
                imageInfoBean.height = height1
            } else {
                // Non-image files get a 1x1 size. mp4 and 3gp keep an empty thumb, and other types
                // get one from getFileThumb on the stored url.
                imageInfoBean.width = 1
                imageInfoBean.height = 1
                imageInfoBean.thumb = ""
                if (!path.endsWith(".mp4", true) && !path.endsWith(".3gp", true)) {
                    imageInfoBean.thumb =
                        getFileThumb(url.toString())
                }
            }
            imageInfoBean.format = format

            tf.size = FileUtils.getLength(path)
            tf.format = format
            // An existing icon wins over the computed thumb.
            if (TextUtils.isEmpty(tf.icon))
                tf.icon = imageInfoBean.thumb
            addFiles(tf, imageInfoBean)
        }

    }catch (e: Exception){
        // 停止上传时的取消不算失败，由 stopUpload 把文件放回等待
        if (e is CancellationException) throw e
        // Any other exception saves the bean at state 3, notifies listeners and then calls
        // checkUpload, as the transcode retry in StartUploadListener also does.
        Timber.e(e)
        tf.state = 3
        dbManger.insertTrafficFileBean(tf)
        EventBus.getDefault().post(RefreshCosProgressEvent(0))
        checkUpload()
    }

}
