/*
 * Builds a JSON body of comma-joined folder and card ids and asks the repository for a share id,
 * once for CardViewModel and once for FolderViewModel. Success stores the share id in
 * shareLiveData; failure posts the error message as a toast.
 */
package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.InsideFolderBean
import org.json.JSONObject
import timber.log.Timber

suspend fun CardViewModel.shareFilesCoroutine(mFolderList: List<InsideFolderBean>, mCardList: List<CardBean>) {
    /*  cardId:文件ID组,用“,”连接
        folderId:文件夹ID组，用“,”连接
         {
            "folderId":"22,24,50",
        "cardId":"11,22"
        } */
    var folderId = ""
    // Each id gets a leading comma, then the first character is dropped: ids 22 and 24 build
    // ",22,24" and end as "22,24"; an empty list leaves an empty string.
    if (mFolderList.size > 0) {
        for (folderBean in mFolderList) {
            folderId += "," + folderBean.folderId
        }
        folderId = folderId.substring(1)
    }
    var cardId = ""
    if (mCardList.size > 0) {
        for (card in mCardList) {
            cardId += "," + card.cardId
        }
        cardId = cardId.substring(1)
    }

    // Both keys are always written, as empty strings when their list is empty.
    val json = JSONObject()
    json.put("folderId", folderId)
    json.put("cardId", cardId)
    Timber.i("----json=----$json")
    // The request uses GlobalData.uid rather than a view model field.
    when (val response = libRepository.shareFiles(GlobalData.uid, json.toString())) {
        is Results.Success -> {
            shareLiveData.value = response.data.shardId
        }
        is Results.Failure -> {
            toastDataState.postValue(response.error.message)
        }
    }
}

/**
 * 获取文件/文件夹分享链接
 * @param folderList MutableList<InsideFolderBean>
 * @param list MutableList<CardBean>
 * @param model FolderViewModel
 */
suspend fun FolderViewModel.shareFilesOfFolders(folderList: MutableList<InsideFolderBean>, list: MutableList<CardBean>, model: FolderViewModel) {
    // Same joining as in shareFilesCoroutine; the request and LiveData updates go through the
    // model argument rather than the receiver.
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
