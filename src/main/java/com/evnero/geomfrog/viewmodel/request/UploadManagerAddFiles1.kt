package com.evnero.geomfrog.viewmodel.request

import android.text.TextUtils

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.BaseDataBean
import com.evnero.geomfrog.model.bean.ImageInfoBean
import com.evnero.geomfrog.model.bean.TrafficFileBean
import com.evnero.geomfrog.model.bean.UploadCardBean
import com.evnero.geomfrog.model.event.RefreshCosProgressEvent
import com.evnero.geomfrog.model.event.RefreshFolderEvent
import com.evnero.geomfrog.model.event.ShowToastEvent
import com.google.gson.Gson

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

/**
 * 执行添加文件到指定文件夹
 */
internal suspend fun UploadManager.addFiles(tf: TrafficFileBean, imageInfoBean: ImageInfoBean) {
    val uploadCardBean = UploadCardBean()
    uploadCardBean.folderId = tf.folderId//文件夹id
    val files: MutableList<UploadCardBean.FileBean> = ArrayList()
    val fileBean = UploadCardBean.FileBean()
    fileBean.hash = tf.hashCode //文件hash值
    fileBean.img = tf.icon //缩略图地址
    fileBean.origin = "1" //是否是原图
    // A file counts as video only when the url ends in .mp4 or .3gp, ignoring case.
    if (imageInfoBean.url.toString().endsWith(".mp4", true) || imageInfoBean.url.toString().endsWith(".3gp", true)) {
        fileBean.type = "video"
    } else {
        fileBean.type = "file" //文件类型 video 视频 file 普通文件
    }
    fileBean.format = tf.format //文件格式
    fileBean.size = tf.size.toString() //文件大小
    fileBean.imageInfo = UploadCardBean.ImageInfoBean(imageInfoBean.width.toString(), imageInfoBean.height.toString())
    //cos地址
    fileBean.fileurl = imageInfoBean.url
    //文件标签
    fileBean.labels = tf.labels //文件标签
    //文件描述
    fileBean.desc = "" //文件描述
    //文件名字
    fileBean.name = tf.name ?: ""
    if (TextUtils.isEmpty(fileBean.hash)) {
        fileBean.hash = ""
    }
    files.add(fileBean)
    uploadCardBean.files = files
    var json = Gson().toJson(uploadCardBean).also {
        Timber.i("----json----=$it")
    }
    // Only the exact values -1 and 0 are stripped, so the request is sent without a folder; other
    // non-positive ids stay in the JSON.
    if (uploadCardBean.folderId <= 0) {
        json = json.replace(",\"folderId\":-1", "").replace(",\"folderId\":0", "")
    }
    val uid = GlobalData.uid
    val addFiles = if (!tf.isTeam) libRepository.addFiles(uid, json) else libRepository.addTeamFiles(uid, json)
    if (addFiles is Results.Success) {
        if (addFiles.data.isNotEmpty()) {
            // Only the first returned entry's cardId is kept; an empty result leaves cardId as it
            // was.
            tf.cardId = (addFiles.data[0] as BaseDataBean).cardId
        }
        // The row is saved on success and on failure alike, so the file no longer waits in the
        // queue.
        tf.state = 2
        dbManger.insertTrafficFileBean(tf)
        EventBus.getDefault().post(RefreshCosProgressEvent(0))
        EventBus.getDefault().post(RefreshCosProgressEvent(2))
    } else if (addFiles is Results.Failure) {
        tf.state = 3
        dbManger.insertTrafficFileBean(tf)
        EventBus.getDefault().post(RefreshCosProgressEvent(0))
        EventBus.getDefault().post(RefreshCosProgressEvent(2))
        EventBus.getDefault().post(ShowToastEvent(addFiles.error.message.toString()))
    }
    // Checked after this row's new state is saved, so the last finished file triggers the final
    // notice.
    if (dbManger.queryTrafficFileUploadAllList().size == 0) {
        EventBus.getDefault().post(ShowToastEvent("文件已全部上传完毕！"))
        EventBus.getDefault().post(RefreshFolderEvent(true))
    }
    // Runs after both outcomes, so one failed file does not stop the rest.
    checkUpload()
}
