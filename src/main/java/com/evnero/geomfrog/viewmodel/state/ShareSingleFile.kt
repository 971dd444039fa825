/*
 * Sends one folderId and one cardId as JSON to shareFiles for the current user. On success,
 * shardId is assigned directly to shareLiveData.value, which LiveData only allows on the main
 * thread. On failure, the error message is posted to toastDataState.
 */
package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.network.response.Results
import org.json.JSONObject
import timber.log.Timber

/**
 * 获取单个文件/文件夹分享链接
 * @param folderId String
 * @param cardId String
 * @param model FolderViewModel
 */
suspend fun FolderViewModel.shareSingleFile(folderId: String, cardId: String, model: FolderViewModel) {
    val json = JSONObject()
    json.put("folderId", folderId.toString())
    json.put("cardId", cardId.toString())
    Timber.i("----json=----$json")
    when (val result = model.libRepository.shareFiles(GlobalData.uid, json.toString())) {
        is Results.Success -> model.shareLiveData.value = result.data.shardId
        is Results.Failure -> model.toastDataState.postValue(result.error.message)
    }
}
