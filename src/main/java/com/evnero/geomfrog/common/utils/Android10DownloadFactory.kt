/*
 * Picks the destination Uri that the download library writes a response body into, using the file
 * name given at construction. On Android 10 and later it inserts a row into the shared Downloads
 * collection under Download/GeomFrog, taking the MIME type from the response's content type. If
 * the resolver refuses that insert, it retries once with a millisecond timestamp prefixed to the
 * name. On older versions it returns a plain file Uri under the app's download path and does not
 * touch the resolver.
 */
package com.evnero.geomfrog.common.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.evnero.geomfrog.common.constants.Constants
import java.io.File
import okhttp3.Response
import rxhttp.wrapper.callback.UriFactory

/**
 * 继承UriFactory，带参数，文件名
 */
class Android10DownloadFactory(context: Context, private var fileName: String) :
    UriFactory(context) {
    /**
     * Called by the download library with the response before the body is written; the returned
     * Uri is where the bytes go.
     */
    override fun insert(response: Response): Uri {
        var uri: Uri? = null
        //获取uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {   //大于等于Android10
            //保存到download目录
            val values = ContentValues()
            //设置文件名
            values.put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            //设置文件类型
            values.put(MediaStore.Downloads.MIME_TYPE, response.body?.contentType().toString())
            //设置文件存储相对路径（公共目录）： /storage/emulated/0/Download/GeomFrog
            values.put(MediaStore.Downloads.RELATIVE_PATH, "Download/GeomFrog")
            val contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
            uri = context.contentResolver.insert(contentUri, values)
            // A null result means the insert was refused. The retry prefixes the current millis
            // and an underscore, so a repeated name becomes distinct while keeping the same type
            // and folder.
            if (uri == null) {  //出现位置问题和fileName重复，折中解决
                val valuesForotherException = ContentValues()
                //设置文件名
                valuesForotherException.put(
                    MediaStore.Downloads.DISPLAY_NAME,
                    System.currentTimeMillis().toString() + "_" + fileName
                )
                //设置文件类型
                valuesForotherException.put(
                    MediaStore.Downloads.MIME_TYPE,
                    response.body?.contentType().toString()
                )
                //设置文件存储相对路径（公共目录）： /storage/emulated/0/Download/GeomFrog
                valuesForotherException.put(
                    MediaStore.Downloads.RELATIVE_PATH,
                    "Download/GeomFrog"
                )
                uri = context.contentResolver.insert(contentUri, valuesForotherException)
            }
        } else {    //小于Android10，按原来保存
            uri = Uri.fromFile(File("${Constants.DOWNLOAD_PATH}/$fileName"))
        }
        // If the retry insert also returns null, this throws instead of returning.
        return uri!!
    }
}
