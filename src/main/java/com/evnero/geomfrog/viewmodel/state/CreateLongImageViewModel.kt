/*
 * Builds one tall JPEG from the cards' icons, uploads it and adds it to folderId as a new card,
 * then reports that card's id. Callers set cards, name and folderId before calling
 * createLongImage. drawLongImage runs on Dispatchers.IO, then addLongImageCard uploads the file
 * with uploadOtherFile and posts the file JSON to addFiles. An exception, an empty drawing or a
 * rejected request leaves cardId at 0, and loadShowData is always cleared before cardLiveData is
 * set.
 */
package com.evnero.geomfrog.viewmodel.state

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.base.CommonViewModel
import com.evnero.geomfrog.common.network.response.Results
import com.evnero.geomfrog.common.utils.FileMD5Utils
import com.evnero.geomfrog.model.bean.CardBean
import com.evnero.geomfrog.model.bean.UploadCardBean
import com.evnero.geomfrog.model.repository.LibRepository
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * 长图分享：把所选卡片的缩略图按顺序拼成一张长图（顶部为标题），上传后作为新卡片加入文件夹，
 * 新卡片的id通过cardLiveData返回（失败为0）
 */
class CreateLongImageViewModel : CommonViewModel() {

    private val libRepository: LibRepository by lazy { LibRepository() }

    /**
     * Read on the IO thread while the image is drawn, so it must be set before createLongImage is
     * called.
     */
    var cards: List<CardBean> = mutableListOf()
    /**
     * Serves both as the drawn title and as the card name. When it is empty, no title band is
     * drawn and the saved file's name is used instead.
     */
    var name: String = ""
    /**
     * A value of 0 or -1 is stripped from the request JSON, so the card is added without a folder.
     */
    var folderId: Int = 0

    val cardLiveData = MutableLiveData<Int>()
    val longImagePath = MutableLiveData<String>()

    fun createLongImage() {
        viewModelScope.launch {
            var cardId = 0
            try {
                // future.get() blocks until Glide delivers the bitmap, so the drawing and the save
                // run off the main thread.
                val path = withContext(Dispatchers.IO) { drawLongImage() }
                if (!TextUtils.isEmpty(path)) {
                    cardId = addLongImageCard(path)
                }
            } catch (e: Exception) {
                Timber.i("-----long image error=${e.message}")
            }
            // The loading shown by the screen is closed before the result is handed over.
            loadShowData.value = ""
            cardLiveData.value = cardId
        }
    }

    /**
     * Draws the cards' icons one under another at a width of 1080, with the name on top when it
     * is not empty. Cards whose icon is missing or fails to load are left out; with none left the
     * result is "".
     */
    private fun drawLongImage(): String {
        val width = 1080
        val images = mutableListOf<Bitmap>()
        for (card in cards) {
            val icon = card.icon
            if (TextUtils.isEmpty(icon)) continue
            try {
                val url = GlideUrl(icon, LazyHeaders.Builder().addHeader("referer", "https://www.imagehost.example").build())
                val future = Glide.with(MyApp.instance).asBitmap().load(url).submit()
                try {
                    val bitmap = future.get()
                    // Height scales with integer division, truncating the result. For example,
                    // 540x300 becomes 1080x600, and 1000x333 becomes 1080x359.
                    val scaled = Bitmap.createScaledBitmap(bitmap, width, bitmap.height * width / bitmap.width, true)
                    // createScaledBitmap may return the bitmap unchanged when its size already
                    // matches. That bitmap goes back to Glide through clear, so a copy is kept
                    // instead.
                    images.add(if (scaled === bitmap) bitmap.copy(bitmap.config, false) else scaled)
                } finally {
                    Glide.with(MyApp.instance).clear(future)
                }
            } catch (e: Exception) {
                Timber.i("-----icon load error=${e.message}")
            }
        }
        if (images.isEmpty()) return ""
        // Reserves 160 pixels for the title. The text baseline sits at y=100, 48 pixels from the
        // left.
        val titleHeight = if (TextUtils.isEmpty(name)) 0 else 160
        // The canvas height is the title band plus all scaled heights; for example, 160 + 600 +
        // 359 = 1119. RGB_565 has no alpha, so the canvas is filled white before drawing.
        val longImage = Bitmap.createBitmap(width, titleHeight + images.sumOf { it.height }, Bitmap.Config.RGB_565)
        val canvas = Canvas(longImage)
        canvas.drawColor(Color.WHITE)
        if (titleHeight > 0) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.BLACK
            paint.textSize = 56f
            canvas.drawText(name, 48f, 100f, paint)
        }
        var top = titleHeight.toFloat()
        for (image in images) {
            canvas.drawBitmap(image, 0f, top, null)
            top += image.height
        }
        val path = MyApp.instance.cacheDir.path + "/长图_" + System.currentTimeMillis() + ".jpg"
        return if (ImageUtils.save(longImage, path, Bitmap.CompressFormat.JPEG)) path else ""
    }

    /**
     * Uploads the image and adds it to folderId as a card; returns the new cardId, or 0 on
     * failure.
     */
    private suspend fun addLongImageCard(path: String): Int {
        // The uploaded image serves as its own thumbnail, so url is used both as img and as
        // fileurl.
        val url = uploadOtherFile(path)
        val file = File(path)
        val size = ImageUtils.getSize(file)
        val fileBean = UploadCardBean.FileBean()
        fileBean.hash = FileMD5Utils.md5HashCode32File(path) ?: ""
        fileBean.img = url
        fileBean.origin = "1"
        fileBean.type = "file"
        fileBean.format = "jpg"
        fileBean.size = file.length().toString()
        fileBean.imageInfo = UploadCardBean.ImageInfoBean(size[0].toString(), size[1].toString())
        fileBean.fileurl = url
        fileBean.labels = ""
        fileBean.desc = ""
        fileBean.name = if (TextUtils.isEmpty(name)) file.name else name
        val uploadBean = UploadCardBean()
        uploadBean.folderId = folderId
        uploadBean.files = mutableListOf(fileBean)
        var json = Gson().toJson(uploadBean)
        // A folder id of 0 or -1 is left out, as for other uploads.
        if (folderId <= 0) {
            json = json.replace(",\"folderId\":-1", "").replace(",\"folderId\":0", "")
        }
        // The card id comes only from the first returned entry. An empty success list gives 0,
        // just like a failure.
        return when (val result = libRepository.addFiles(GlobalData.uid, json)) {
            is Results.Success -> if (result.data.isNotEmpty()) result.data[0].cardId else 0
            is Results.Failure -> {
                handleNetError(result)
                0
            }
        }
    }
}
