/*
 * Records audio into the app's cache folder through the shared RecordManager singleton and hands
 * the finished file path back to the caller. The constructor points the recorder at
 * Constants.CACHE_PATH and registers a result listener. The start and stop methods then drive the
 * recorder. When the recorder delivers a file, its path is stored for getVoicePath and passed to
 * the listener's success.
 */
package com.evnero.geomfrog.base.utils

import android.content.Context

import com.evnero.geomfrog.base.common.Constants
import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.blankj.utilcode.util.ToastUtils
import com.zlw.main.recorderlib.RecordManager

import java.io.File
import java.lang.ref.WeakReference

class VoiceRecordingHelper(context : Context,lisenter: OnResultLisenter<String>) {

    private var mLisenter: OnResultLisenter<String>? = null
    private var mContext: Context? = null
    private var mIsRecord = false
    private var result = ""


    init {
        mContext = context
        mLisenter = lisenter
        RecordManager.getInstance().changeRecordDir(Constants.CACHE_PATH + "/")
        result = ""

        // The singleton keeps the listener, so it reaches this helper only through a weak
        // reference. Once the helper has been garbage-collected, delivered files are ignored.
        val helperRef = WeakReference(this)
        RecordManager.getInstance().setRecordResultListener { file : File ->
            run {
                helperRef.get()?.let { helper ->
                    val path = file.path
                    helper.result = path
                    helper.mLisenter?.success(path)
                }
            }
        }
    }

    /**
     * 开始录音
     */
    fun startSoundRecording() {
        try {
            RecordManager.getInstance().start()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("录音出现异常，结束录音！")
            // On a start failure the recorder is stopped and mIsRecord is left unchanged.
            resolveError()
            return
        }
        mIsRecord = true
    }

    /**
     * 结束录音
     */
    fun stopSoundRecording() {
        RecordManager.getInstance().stop()
        mIsRecord = false
    }

    /**
     * 解决异常
     */
    private fun resolveError() {

            RecordManager.getInstance().stop()

    }

    /**
     * 获取录音路径
     */
    fun getVoicePath(): String {
        // Empty until the recorder's result callback has fired. After that it holds the path of
        // the most recent file.
        return result
    }


}
