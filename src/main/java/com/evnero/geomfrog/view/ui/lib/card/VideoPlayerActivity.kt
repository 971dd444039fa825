/*
 * Plays one video from the "url" extra in a player that can go full screen, and when launched with
 * type 1 it offers to upload that same video. The upload button opens SelectLibActivity through
 * the result launcher. When that returns, the callback reads the chosen folder from
 * GlobalData.selectFolder, hands the url to the upload manager, clears the selection and closes.
 * The lifecycle overrides pause, resume and release the shared player in step with the activity.
 */
package com.evnero.geomfrog.view.ui.lib.card

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.databinding.ActivityVideoPlayerBinding
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.lorvetor.estationmaker.base.BaseActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import timber.log.Timber

/**
 * @Description: 视频播放器
 */
class VideoPlayerActivity : BaseActivity<ActivityVideoPlayerBinding>() {
    private lateinit var orientationUtils: OrientationUtils

    private var url: String? = null
    private var title: String = ""
    private var type = 0    // 1: 原视频
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>


    override fun initView(savedInstanceState: Bundle?) {
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title") ?: ""
        type = intent.getIntExtra("type", 0)
        // Only type 1 shows the upload button; any other value, including the default 0 when the
        // extra is missing, leaves it as laid out.
        if (type == 1) {
            binding.tvOriginVideoUpload.visibility = View.VISIBLE
        }

        binding.tvOriginVideoUpload.clickNoRepeat {
            pickUploadFolder()
        }

        //外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(this, binding.videoPlayer)
        //初始化不打开外部的旋转
        orientationUtils.isEnable = false

        binding.videoPlayer.setUp(url, true, title)


        // 设置全屏按键功能
        binding.videoPlayer.getFullscreenButton().setOnClickListener {
            // Automatic rotation was switched off above, so the orientation is changed by hand
            // here before the player moves into its full-screen window.
            orientationUtils.resolveByClick()

            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            binding.videoPlayer.startWindowFullscreen(this, true, true)
        }


        binding.videoPlayer.backButton.visibility = View.VISIBLE
        binding.videoPlayer.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.videoPlayer.startPlayLogic()


        // 响应上传的返回数据
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            val data = result.data
            Timber.i("----------activityResult=")
            val type = data?.getStringExtra("type")
            val path = data?.getStringExtra("path")
            // The target folder does not come from the result intent: the picker leaves its choice
            // in the shared GlobalData.selectFolder, and if nothing was chosen the id falls back
            // to 0.
            val folderId: Int = GlobalData.selectFolder?.folderId ?: 0
            val folderName: String = GlobalData.selectFolder?.name ?: ""
            val isTeam: Boolean = GlobalData.selectFolder?.teamFolder ?: false

            // A fallback id of 0 skips the upload, while positive ids and the special -1 both
            // start it; for example -1 and 7 pass, but 0 does not.
            if (folderId > 0 || folderId == -1) {
                uploadWaitFiles(folderId, folderName, isTeam)

                // Clearing the shared selection stops a later result from reusing this folder.
                GlobalData.selectFolder = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the activity, so the video stops while the screen is in the background
        // and continues in onResume.
        binding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drop the player callbacks so none reach this activity after it is destroyed, and free the
        // shared player and the rotation listener, which would otherwise hold on to it.
        binding.videoPlayer.setVideoAllCallBack(null)
        GSYVideoManager.releaseAllVideos()
        orientationUtils.releaseListener()
    }

    override fun onBackPressed() {
        // Orientation is restored first; if the player was in full screen, backFromWindowFull
        // leaves that window and returns true, so this press does not close the activity.
        orientationUtils.backToProtVideo()
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }


    /**
     * 上传
     */
    private fun pickUploadFolder() {
        val intent = Intent(this, SelectLibActivity::class.java).apply {
            putExtra("title", "上传")
        }
        // The launcher is assigned in initView, and the result goes to the callback registered
        // there.
        activityResultLauncher.launch(intent)
    }

    // 准备上传文件
    private fun uploadWaitFiles(folderId: Int, folderName: String, isTeam: Boolean) {
        // The upload list holds only this one video's url.
        val paths: ArrayList<String> = arrayListOf(url.toString())
        MyApp.uploadManager.prepareFileUpload(folderId, folderName, isTeam, paths)
        // The player closes as soon as the file has been handed to the upload manager.
        finish()
    }


}
