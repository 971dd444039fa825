/*
 * Builds an upload request for the given folder from a list of cards, sends it as JSON, and
 * reports the outcome through toastDataState. Each card becomes one FileBean in the request. A
 * card with no source is first replaced by the full card that getCardForDownload returns. The
 * request body is built with Gson. isTeam chooses between the team and personal add calls on
 * libRepository. Either call gets the user id from GlobalData.
 */
package com.evnero.geomfrog.viewmodel.state

import android.text.TextUtils
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.UploadCardBean
import com.google.gson.Gson
import timber.log.Timber

/**
 * 添加文件到指定文件夹
 * @param folderId Int
 * @param list List<CardBean>
 * @param model FolderViewModel
 * @param isTeam Boolean
 */
suspend fun FolderViewModel.addFilesTo(
        folderId: Int,
        list: List<CardBean>,
        model: FolderViewModel, isTeam: Boolean) {
    var cardBean: CardBean

    val uploadBean = UploadCardBean()
    uploadBean.folderId = folderId
    val fileBeans = ArrayList<UploadCardBean.FileBean>()
    for (cardBean1 in list) {
        cardBean = cardBean1
        // source 为空时默认赋值""
        val source: String = cardBean.source ?: ""
        // A null or empty source means the card lacks full data. The card returned by
        // getCardForDownload then supplies every field below, including fileurl.
        if (TextUtils.isEmpty(source)) {
            // 重新获取完整的卡片信息
            cardBean = model.getCardForDownload(cardBean.cardId)
        }


        val fileBean = UploadCardBean.FileBean()
        Timber.i("----hash----=" + cardBean.hash)
        fileBean.hash = cardBean.hash
        fileBean.img = cardBean.icon
        fileBean.origin = "1" // 固定为1
        fileBean.type = "file" // 固定为file
        fileBean.format = cardBean.documenttype
        fileBean.size = cardBean.size.toString()
        val imageInfo: CardBean.ImageInfo? = cardBean.imageInfo
        // A missing imageInfo, or a null width or height, falls back to "1".
        val width: String = imageInfo?.width ?: "1"
        val height: String = imageInfo?.height ?: "1"
        fileBean.imageInfo = UploadCardBean.ImageInfoBean(width, height)
        fileBean.fileurl = cardBean.source
        // 标签列表 以逗号拼接，如"xx,xx,xx"
        var labelStrs: List<String>? = cardBean.labels

        if (labelStrs == null) {
            labelStrs = ArrayList()
        }
        var labelStr: String
        // Each label is prefixed with a comma and the first comma is then cut off. For example,
        // ["a","b"] becomes ",a,b" and then "a,b". Null or empty labels give "".
        if (labelStrs.isNotEmpty()) {
            labelStr = ""
            for (s in labelStrs) {
                labelStr = "$labelStr,$s"
            }
            labelStr = labelStr.substring(1)
        } else {
            labelStr = ""
        }
        fileBean.labels = labelStr
        fileBean.desc = cardBean.description ?: ""
        fileBean.name = cardBean.name ?: ""
        // A null or empty hash is stored as "". Gson's default settings leave null fields out of
        // the JSON, so this keeps the hash key in the output.
        if (TextUtils.isEmpty(fileBean.hash)) {
            fileBean.hash = ""
        }
        fileBeans.add(fileBean)
    }
    uploadBean.files = fileBeans
    val json = Gson().toJson(uploadBean)
    Timber.i("----json----=$json")
    // Both branches handle the result the same way; only the repository call differs. postValue
    // lets the result be posted from a background thread.
    if (isTeam) {
        when (val result = model.libRepository.addTeamFiles(GlobalData.uid, json)) {
            is Results.Success -> model.toastDataState.postValue("复制成功！")
            is Results.Failure -> model.toastDataState.postValue(result.error.message)
        }
    } else {
        when (val result = model.libRepository.addFiles(GlobalData.uid, json)) {
            is Results.Success -> model.toastDataState.postValue("复制成功！")
            is Results.Failure -> model.toastDataState.postValue(result.error.message)
        }
    }
}
