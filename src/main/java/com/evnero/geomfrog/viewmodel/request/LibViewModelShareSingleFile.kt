package com.evnero.geomfrog.viewmodel.request

import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.network.response.Results
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

internal fun LibViewModel.shareSingleFile(folderId:String,cardId:String) {
    viewModelScope.launch {
        val json= JSONObject()
        json.put("folderId",folderId.toString())
        json.put("cardId",cardId.toString())
        Timber.i("----json=----"+json)
        // The body is JSON text holding folderId and cardId; uid goes as a separate argument.
        when(val result= libRepository.shareFiles(GlobalData.uid,json.toString())){
            is Results.Success->{
                //分享成功，发布分享id
                shareLiveData.value=result.data.shardId
            }
            is Results.Failure->{
                // On failure only the message is shown; shareLiveData keeps its old value.
                toastDataState.postValue(result.error.message)
            }
        }
    }

}
