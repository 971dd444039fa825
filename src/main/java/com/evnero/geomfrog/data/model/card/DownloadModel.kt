/*
 * Downloads a URL with RxHttp into a target built by Android10DownloadFactory. On the main thread
 * it turns the resulting Uri into a file path, passes that path to the listener and then adds the
 * file to the system gallery. dowloadFile names the file after the URL's last segment and shows a
 * toast for one specific insert failure. downLoadFile takes the name from its caller and sends
 * every failure to the listener. A null or empty URL only shows a toast and logs, and the listener
 * is not called.
 */
package com.evnero.geomfrog.data.model.card

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log

import com.evnero.geomfrog.base.lisenter.OnResultLisenter3
import com.evnero.geomfrog.base.utils.Android10DownloadFactory
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

import rxhttp.RxHttp

class DownloadModel(
    context: Context
){
    private var context: Context? = context

    fun dowloadFile(url: String?, lisenter: OnResultLisenter3<String>) {
        if (TextUtils.isEmpty(url)){
            ToastUtils.showShort("文件下载地址为空！")
            Log.i("-----1----", "---文件下载地址为空！---")
            return
        }
        // Takes everything after the last slash, so a/b/c.jpg gives c.jpg; with no slash,
        // lastIndexOf returns -1 and the whole URL is used as the name.
        val fileName = url?.substring(url.lastIndexOf("/") + 1)
        // Null when no context is held.
        val factory = context?.let { Android10DownloadFactory(it, fileName.toString()) }
        /* 增加Android10的下载支持 */
        RxHttp.get(url.toString())
            .asDownload(factory)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ download ->
                Log.i("---path-success---", download.toString())
                val path: String = UriUtils.uri2File(download).path

                // The listener gets the path before the gallery update runs; exceptions thrown by
                // that update are caught inside it, so they never reach lisenter.error.
                lisenter.success(path)
                updatePhotoMedia(File(path))
            }) { throwable ->
                Log.i("---path-error---", throwable.message.toString())
                // Only this exact message shows the already-exists toast; other errors go to the
                // listener's error.
                if ("Uri insert fail, Please change the file name" == throwable.message.toString()){
                    ToastUtils.showShort("文件已存在手机Download/GeomFrog文件夹下！")
                } else lisenter.error(throwable.message)
            }
    }

    fun downLoadFile(url: String?, dirPath: String, name: String, lisenter: OnResultLisenter3<String>) {
        if (TextUtils.isEmpty(url)){
            ToastUtils.showShort("文件下载地址为空！")
            Log.i("-----1----", "---文件下载地址为空！---")
            return
        }
        val factory = context?.let { Android10DownloadFactory(it, name) }
        /* 增加Android10的下载支持 */
        RxHttp.get(url.toString())
            .asDownload(factory)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ download ->
                Log.i("---path----", download.toString())
                val path: String = UriUtils.uri2File(download).path
                lisenter.success(path)
                updatePhotoMedia(File(path))
            }) { throwable ->
                Log.i("---path-error---", throwable.message.toString())
                // Unlike dowloadFile, no message is singled out here.
                lisenter.error(throwable.message)
            }
    }

    /**
     * 将文件显示到系统相册中
     */
    private fun updatePhotoMedia(file: File) {
        try { // 把文件插入到系统图库
            MediaStore.Images.Media.insertImage(
                context?.contentResolver,
                file.absolutePath, file.name, null
            )
            // 通知图库更新
            context?.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(File(file.path))
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
