package com.evnero.geomfrog.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.model.bean.DrawHistoryBean
import com.evnero.geomfrog.model.db.DBManager
import com.evnero.geomfrog.uploadManager

/**
 * 画板：保存的图片上传到文件夹
 */
class WhiteBoardViewModel : CommonViewModel() {

    val dataLiveData = MutableLiveData<Boolean>()

    /**
     * Keeps the saved drawing in the drawing list (PaintListActivity) and hands it to the upload
     * manager for the folder; the upload runs in the background, so the screen may close at once.
     * The card is not made yet: the upload manager gives the list's row its card id once it is.
     */
    fun uploadImage(path: String, folderId: Int, isTeam: Boolean) {
        DBManager.getInstance().insertDrawHistoryBean(DrawHistoryBean(null, 0, path, System.currentTimeMillis()))
        uploadManager.prepareFileUpload(folderId, "", isTeam, mutableListOf(path))
        dataLiveData.value = true
    }
}
