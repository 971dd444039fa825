/*
 * Builds a JSON body with the folder id and card id, sends it with the global uid through the view
 * model's lib repository, then publishes the returned share id on success or posts the error
 * message as a toast on failure.
 */
package com.evnero.geomfrog.viewmodel.state

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.network.response.Results

import org.json.JSONObject

import timber.log.Timber

/**
 * 分享文件
 * @param folderId 收藏夹id
 * @param cardId 卡片id
 */
internal suspend fun shareSingleFile(folderId: String, cardId: String, model: CardViewModel) {
    val json = JSONObject();
    json.put("folderId", folderId)
    json.put("cardId", cardId)
    Timber.i("----json=----${json}")
    when (val result = model.libRepository.shareFiles(GlobalData.uid, json.toString())) {
        is Results.Success -> model.shareLiveData.value = result.data.shardId
        is Results.Failure -> model.toastDataState.postValue(result.error.message)
    }
}
