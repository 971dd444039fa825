package com.evnero.geomfrog.viewmodel.request

import android.text.TextUtils

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.utils.FileMD5Utils
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.event.ShowToastEvent
import com.evnero.geomfrog.model.event.ShowUploadPopupEvent
import com.blankj.utilcode.util.FileUtils

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * 开始印象上传数据准备
 * @param list 需要上传的文件
 * @param folderId 目标文件夹id
 * @param folderName 目标文件夹name
 * @param isTeam 是否团队文件夹
 */
internal suspend fun UploadManager.prepareFileUpload2(
    list: List<PreviewUploadCardBean>,
    folderId: Int,
    folderName: String,
    isTeam: Boolean
) {
    try {
        Timber.i("--------list=" + list.size)
        getUserStorage()
        Timber.i("--------list2=" + list.size)
        // Zero or less free space stops the batch before any file is read.
        if (GlobalData.freeStorageZoom <= 0) {
            EventBus.getDefault().post(ShowToastEvent("您的账号下已使用容量已满！"))
            return
        }
        var sumSize: Long = 0
        var maxSize = 0L
        list.onEach {
            val size = FileUtils.getFileLength(it.path)
            sumSize += size
            if (maxSize < size) {
                maxSize = size
            }
        }
        // A total equal to the free space is also refused, e.g. 100 bytes free and 100 bytes of
        // files.
        if (GlobalData.freeStorageZoom <= sumSize) {
            EventBus.getDefault().post(ShowToastEvent("您待上传的文件已超过您的空间剩余容量！"))
            return
        }
        if (GlobalData.vip > 0) {
            // The last factor is a Long, so the product is 10,737,418,240 bytes with no Int
            // overflow; a file of exactly that size still passes.
            if (maxSize > 10 * 1024 * 1024 * 1024L) {
                EventBus.getDefault().post(ShowToastEvent("您待上传的单个文件大小已超过10GB限制！"))
                return
            }
        } else {
            if (maxSize > 3 * 1024 * 1024 * 1024L) {
                EventBus.getDefault().post(ShowToastEvent("您待上传的单个文件大小已超过3GB限制！"))
                return
            }
        }
        EventBus.getDefault().post(ShowUploadPopupEvent(true))
        Timber.i("--------list3=" + list.size)
        list.onEach {
            val tf = TrafficFileBean()
            tf.uid = GlobalData.uid
            val path = it.path.toString()
            if (TextUtils.isEmpty(it.name)) {
                // The last path segment becomes the name; a path without "/" gets the current
                // millis.
                var name = System.currentTimeMillis().toString()
                if (path.contains("/")) {
                    name = path.substring(path.lastIndexOf("/") + 1)
                }
                tf.name = name
            } else {
                tf.name = it.name
            }
            tf.path = path //文件路径
            tf.hashCode = FileMD5Utils.md5HashCode32File(path) //文件hash
            tf.folderId = folderId //目标文件夹id
            tf.folderName = folderName //目标文件夹name
            tf.type = 0 //上传类型
            tf.progress = 0 //上传进度
            tf.state = 0 //文件上传状态 0 等待 1上传中 2上传成功 3上传失败
            tf.isTeam = isTeam
            val labels = it.labels
            if (labels.isNotEmpty()) {
                val stringBuffer = StringBuffer()
                labels.onEach { data ->
                    stringBuffer.append(",$data")
                }
                // substring(1) drops the leading comma: ["a","b"] gives "a,b".
                tf.labels = stringBuffer.toString().substring(1)
            } else {
                tf.labels = ""
            }
            // The suffix is 100 to 999; millis 1234 with 567 gives "1234567".
            tf.index = "" + System.currentTimeMillis() + ((Math.random() * 9 + 1) * 100).toInt() //随机种子
            if (tf.path.endsWith(".mp4", true) || tf.path.endsWith(".3gp", true)) {
                tf.icon = getVideoThumb(tf.path) //视频封面截图
            }
            // Saved as waiting (state 0); checkUpload then picks the rows up.
            dbManger.insertTrafficFileBean(tf)
        }
        checkUpload()
    } catch (e: Exception) {
        // An error stops the loop, but rows already inserted stay queued.
        EventBus.getDefault().post(ShowToastEvent("所选文件发生错误，请成功新选择上传！"))
    }
}
