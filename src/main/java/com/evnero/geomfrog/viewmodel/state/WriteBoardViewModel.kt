/*
 * Loads one memo for the writing board and saves memos, turning a new memo into a card in a
 * folder. saveMemo uploads local attachments, saves the text and attachment URLs as one JSON
 * string, and, for a new memo without a card, continues in addMemoCard. addMemoCard uploads the
 * cover, reads its size and posts the card to the personal or team library. saveStateLiveData
 * turns true only once that whole chain has succeeded.
 */
package com.evnero.geomfrog.viewmodel.state

import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.model.bean.MemoBean
import com.evnero.geomfrog.model.bean.UploadCardBean
import com.evnero.geomfrog.model.repository.LibRepository
import com.evnero.geomfrog.model.repository.MemoRepository
import com.google.gson.Gson
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 写字板：读取与保存备忘（文字+附件），新建的写字板作为卡片（格式memo，源为备忘id，封面为缩略图）加入文件夹
 */
class WriteBoardViewModel : CommonViewModel() {

    private val memoRepository: MemoRepository by lazy { MemoRepository() }
    private val libRepository: LibRepository by lazy { LibRepository() }

    /**
     * Null when the repository answers with an empty list.
     */
    val memoLiveData = MutableLiveData<MemoBean?>()
    val saveStateLiveData = MutableLiveData<Boolean>()

    fun getSingleMemo(id: String) {
        viewModelScope.launch {
            when (val result = memoRepository.getSingleMemo(uid, id)) {
                is Results.Success -> memoLiveData.value = result.data.firstOrNull()
                is Results.Failure -> handleNetError(result)
            }
        }
    }

    /**
     * Local attachments are uploaded first and saved as their URLs; URLs are kept as they are.
     * A memo with an id is updated in place. A new memo (empty id) is also added to folderId as a
     * card named title, with the uploaded cover as its thumbnail.
     */
    fun saveMemo(id: String, content: String, cover: String, images: MutableList<String>, folderId: Int,
                 isTeam: Boolean, title: String, cardId: Int) {
        viewModelScope.launch {
            loadShowData.value = "正在保存..."
            try {
                val memoContent = MemoBean.ContentBean()
                memoContent.txt = content
                // Attachments are uploaded one after another in list order, so the saved URLs keep
                // that order. One failed upload throws out of map, so no memo is saved and the
                // catch below shows the failure toast. Any path starting with http, which includes
                // https, is kept as already uploaded.
                memoContent.img = images.map { if (it.startsWith("http")) it else uploadOtherFile(it) }.toMutableList()
                when (val result = memoRepository.saveMemo(Gson().toJson(memoContent), id, "", 1, "", 0, uid)) {
                    is Results.Success -> {
                        // A memo counts as new only with an empty id and no card (cardId 0 or
                        // below). For example, id "" with cardId 0 goes to addMemoCard, which sets
                        // saveStateLiveData itself, while an edited memo reports success here.
                        if (TextUtils.isEmpty(id) && cardId <= 0) {
                            // A missing memo_id becomes an empty string, which is then stored as
                            // the card's fileurl.
                            addMemoCard(result.data.memo_id ?: "", cover, folderId, isTeam, title)
                        } else {
                            saveStateLiveData.value = true
                        }
                    }
                    is Results.Failure -> handleNetError(result)
                }
            } catch (e: Exception) {
                Timber.i("-----save memo error=${e.message}")
                toastDataState.value = "保存失败！"
            }
            // This sits outside the try, so the loading text is cleared after success, network
            // failure and exceptions alike.
            loadShowData.value = ""
        }
    }

    private suspend fun addMemoCard(memoId: String, cover: String, folderId: Int, isTeam: Boolean, title: String) {
        val fileBean = UploadCardBean.FileBean()
        fileBean.hash = ""
        // The cover is a local path: it is uploaded for the thumbnail URL and also read below for
        // its size. An upload failure throws back to saveMemo's catch after the memo itself has
        // been saved.
        fileBean.img = if (TextUtils.isEmpty(cover)) "" else uploadOtherFile(cover)
        fileBean.origin = "1"
        fileBean.type = "file"
        fileBean.format = "memo"
        fileBean.size = "0"
        // The cover's own size, or 1x1 without a cover.
        val options = BitmapFactory.Options()
        // Only the bounds are decoded, so no pixels are loaded; for example, a 1080x1920 cover
        // gives "1080" and "1920".
        options.inJustDecodeBounds = true
        if (!TextUtils.isEmpty(cover)) BitmapFactory.decodeFile(cover, options)
        fileBean.imageInfo = UploadCardBean.ImageInfoBean(
            (if (options.outWidth > 0) options.outWidth else 1).toString(),
            (if (options.outHeight > 0) options.outHeight else 1).toString())
        fileBean.fileurl = memoId
        fileBean.labels = ""
        fileBean.desc = ""
        fileBean.name = title
        val uploadBean = UploadCardBean()
        uploadBean.folderId = folderId
        uploadBean.files = mutableListOf(fileBean)
        var json = Gson().toJson(uploadBean)
        // A folder id of 0 or -1 is left out, as for other uploads.
        if (folderId <= 0) {
            json = json.replace(",\"folderId\":-1", "").replace(",\"folderId\":0", "")
        }
        val result = if (isTeam) libRepository.addTeamFiles(uid, json) else libRepository.addFiles(uid, json)
        when (result) {
            is Results.Success -> saveStateLiveData.value = true
            is Results.Failure -> handleNetError(result)
        }
    }
}
