/*
 * Writes bitmaps into the shared Downloads area through the media store. insertUri creates the
 * target: a resolver row on Android 10 and later, or a file Uri under the app download path before
 * that. Both save methods open an output stream on that target, encode the bitmap as full-quality
 * JPEG, recycle it and close the stream. getMimeType supplies the row's type from the file name's
 * extension.
 */
package com.evnero.geomfrog.common.utils

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.constants.Constants
import java.io.File
import java.io.IOException
import java.io.OutputStream

/**
 * Android10 保存文件 （MediaStore）
 */
class MediaStoreManager {
    companion object {

        /**
        * 插入Uri后，保存Bitmap
        */
        fun saveBitmapInsertDownloads(fileName: String, src: Bitmap): Boolean {
            //插入一个Uri
            val uri = insertUri(fileName) ?: return false
            // Kept nullable so the finally block closes it only when opening succeeded.
            var stream: OutputStream? = null
            var isSuccess = false
            try {
                //获取uri对应的流
                stream = MyApp.instance.contentResolver.openOutputStream(uri)
                //将Bitmap压缩写入对应的流
                isSuccess = src.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                // After this the caller must not use src, whether or not compress succeeded.
                // Recycling is skipped if opening the stream throws first.
                if (!src.isRecycled) src.recycle()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return isSuccess
        }

        /**
         * 插入Uri后，保存Bitmap
         */
        fun saveBitmapInCache(fileName: String, src: Bitmap): Boolean {
        val uri = insertUri(fileName)
            return if (uri != null) {
                var stream: OutputStream? = null
            try {
                //获取uri对应的流
                stream = MyApp.instance.contentResolver.openOutputStream(uri)
                val isSuccess = src.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                if (!src.isRecycled) src.recycle()
                isSuccess
            } catch (e: IOException) {
                e.printStackTrace()
                false
            } finally {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            } else {
                false
            }
    }

        /**
         * 插入一个Uri
         */
        fun insertUri(fileName: String): Uri? {
            var uri: Uri? = null
            val mimeType: String = getMimeType(fileName)
            //获取uri
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {   //大于等于Android10
                //保存到download目录
                val values = ContentValues()
                //设置文件名
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                //设置文件类型
                values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                //设置文件存储相对路径（公共目录）： /storage/emulated/0/Download
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                // Returns null if the resolver refuses the insert, which both save methods treat
                // as failure.
                MyApp.instance.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            } else {    //小于Android10，按原来保存
                // Nothing is created here; the file appears only when a stream is opened on this
                // Uri.
                Uri.fromFile(File("${Constants.DOWNLOAD_PATH}/$fileName"))
            }
            return uri
        }

        //获取MimeType
        fun getMimeType(url: String): String {
            // The extension is taken after the last dot, so "photo.jpg" gives "jpg" and
            // image/jpeg. A name with no known extension falls back to text/plain.
            val extension: String? = MimeTypeMap.getFileExtensionFromUrl(url)
            val type: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            return type ?: "text/plain"
        }
    }
}
