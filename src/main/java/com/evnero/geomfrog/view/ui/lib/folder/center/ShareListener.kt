/*
 * Handles share lifecycle callbacks through UMShareListener. Only the start callback does
 * anything: it logs the target platform. Result, error and cancel are all ignored.
 */
package com.evnero.geomfrog.view.ui.lib.folder.center

import android.util.Log
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareListener : UMShareListener {

    override fun onStart(share_media: SHARE_MEDIA?) { //分享开始的回调
        Log.i("---onStart--", "-----1----------$share_media")
    }

    override fun onResult(platform: SHARE_MEDIA?) {
    }

    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
    }

    override fun onCancel(platform: SHARE_MEDIA?) {
    }

}
