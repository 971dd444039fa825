package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.uploadManager

/**
 * 画板：保存的图片上传到文件夹
 */
class WhiteBoardViewModel : CommonViewModel() {

    val dataLiveData = MutableLiveData<Boolean>()

    /**
     * Hands the saved drawing to the upload manager for the folder; the upload runs in the
     * background, so the screen may close at once.
     */
    fun uploadImage(path: String, folderId: Int, isTeam: Boolean) {
        uploadManager.prepareFileUpload(folderId, "", isTeam, mutableListOf(path))
        dataLiveData.value = true
    }
}
