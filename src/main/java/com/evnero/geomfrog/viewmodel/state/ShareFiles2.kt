package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.FolderBean
import org.json.JSONObject
import timber.log.Timber

/**
 * 获取文件/文件夹分享链接
 * @param folderList MutableList<FolderBean>
 * @param list MutableList<CardBean>
 * @param model FolderViewModel
 */
suspend fun FolderViewModel.shareFilesOfFolderBeans(folderList: MutableList<FolderBean>, list: MutableList<CardBean>, model: FolderViewModel) {
    // Folder and card ids are joined with commas, so ids 3 and 7 give "3,7". An empty list leaves
    // "", and the key is still sent.
    var folderIds = ""
    if (folderList.size > 0) {
        for (indexCount in folderList) {
            folderIds += "," + indexCount.folderId
        }
        folderIds = folderIds.substring(1)
    }

    var cardIds = ""
    if (0 < list.size) {
        for (indexCount in list) {
            cardIds += "," + indexCount.cardId
        }
        cardIds = cardIds.substring(1)
    }
    val json = JSONObject()
    json.put("folderId", folderIds)
    json.put("cardId", cardIds)
    Timber.i("----json=----$json")
    // Success assigns shardId straight to shareLiveData.value rather than posting it. result.data
    // is read as a BaseDataBean, so any other type throws.
    when (val result = model.libRepository.shareFiles(GlobalData.uid, json.toString())) {
        is Results.Success -> model.shareLiveData.value = result.data.shardId
        is Results.Failure -> model.toastDataState.postValue(result.error.message)
    }
}
