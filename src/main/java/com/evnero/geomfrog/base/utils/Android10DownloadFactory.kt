/*
 * Chooses where a downloaded file is written, named by the constructor's fileName. On Android 10
 * and later it creates a MediaStore Downloads entry under Download/GeomFrog and returns its
 * content Uri. On older versions it returns a plain file Uri under Constants.DOWNLOAD_PATH.
 */
package com.evnero.geomfrog.base.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.evnero.geomfrog.base.common.Constants
import java.io.File
import okhttp3.Response
import rxhttp.wrapper.callback.UriFactory

class Android10DownloadFactory(context: Context,private var fileName: String):UriFactory(context) {

    override fun insert(response: Response): Uri {
        var uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().also {
                it.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                it.put(MediaStore.MediaColumns.MIME_TYPE, response.body?.contentType().toString())
                it.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS+"/GeomFrog")
            }
            // Without a Uri there is nowhere to write the download, so a failed insert throws
            // rather than returning null.
            uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw NullPointerException("Uri insert fail, Please change the file name")
        }else{
            uri = Uri.fromFile(File(Constants.DOWNLOAD_PATH+"/"+fileName))
        }
        return uri
    }
}
