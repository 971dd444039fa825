/*
 * Creates the destination Uri for a named download. On Android 10 and later this is a resolver row
 * in the shared Downloads collection under Download/Frog, with a MIME type guessed from the name's
 * extension. On older versions it is a file Uri under the app download path. Returns null when the
 * resolver refuses the insert.
 */
package com.evnero.geomfrog.common.utils

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.constants.Constants
import java.io.File

/**
 * Android10 保存文件 （MediaStore）
 */
class UriManagerUtils {
    companion object {
        /**
         * 插入一个Uri
         */
        fun insertDownloadsUri(fileName: String): Uri? {
            var uri: Uri? = null
            val mimeType: String = getMimeType(fileName)
            //获取uri
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {   //大于等于Android10
                //保存到download目录
                val values = ContentValues()
                //设置文件名
                values.put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                //设置文件类型
                values.put(MediaStore.Downloads.MIME_TYPE, mimeType)
                //设置文件存储相对路径（公共目录）： /storage/emulated/0/Download/Frog
                values.put(MediaStore.Downloads.RELATIVE_PATH, "Download/Frog")
                // A refused insert yields null, which is passed straight back for the caller to
                // handle.
                MyApp.instance.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            } else {    //小于Android10，按原来保存
                // Nothing is created here; the file appears only when something opens a stream on
                // this Uri.
                Uri.fromFile(File("${Constants.DOWNLOAD_PATH}/$fileName"))
            }
            return uri
        }

        //获取MimeType
        fun getMimeType(url: String): String {
            // Falls back to text/plain when the extension is missing or unknown, as for a name
            // with no dot.
            val extension: String? = MimeTypeMap.getFileExtensionFromUrl(url)
            val type: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            return type ?: "text/plain"
        }
    }
}
