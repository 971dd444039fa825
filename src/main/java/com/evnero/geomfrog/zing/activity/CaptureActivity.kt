/*
 * Scans codes through a camera preview and acts on the decoded text. The flow runs in this order:
 * the camera-permission callback runs init, which registers the surface callback and prepares the
 * beep, and initCamera opens the driver once both a surface and the permission exist. Decoded text
 * reaches onScanSuccess, which dispatches on its prefix to view-model requests or to other
 * screens. Results from the view models come back through the observers set in createObserver,
 * which either navigate away or call restartScanDelay to resume scanning. onPause tears down the
 * handler and the camera driver, and onResume reopens them.
 */
package com.evnero.geomfrog.zing.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityZxingCaptureBinding
import com.evnero.geomfrog.model.bean.FolderBean
import com.evnero.geomfrog.model.bean.WebShareBean
import com.evnero.geomfrog.model.bean.type.FriendManagerType
import com.evnero.geomfrog.model.event.RefreshLibEvent
import com.evnero.geomfrog.view.ui.lib.card.ShowSingleCardActivity
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.user.center.UserCenterActivity
import com.evnero.geomfrog.view.widget.popup.AddFolderPopup
import com.evnero.geomfrog.viewmodel.request.TeamViewModel
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.evnero.geomfrog.zing.camera.CameraManager
import com.evnero.geomfrog.zing.decoding.CaptureActivityHandler
import com.evnero.geomfrog.zing.view.QRCodeCallback
import com.lorvetor.estationmaker.base.BaseActivity
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow
import timber.log.Timber
import java.io.IOException

class CaptureActivity : BaseActivity<ActivityZxingCaptureBinding>(), SurfaceHolder.Callback, QRCodeCallback {

    /**
     * Built with no looper argument during construction, so it posts to the thread that created
     * the activity; it is used only to delay the restart-preview message.
     */
    private val mHandler = Handler()
    private var hasPermission = false
    private var hasScanProcessing = false
    /**
     * Gate for initCamera: the camera can only be opened once the preview surface exists.
     */
    private var hasSurface = false
    private var playBeep = false
    private var mediaPlayer: MediaPlayer? = null
    private var captureActivityHandler: CaptureActivityHandler? = null
    /**
     * MediaPlayer volume scale of 0.0 to 1.0, applied to both channels.
     */
    private val BEEP_VOLUME = 0.1f
    private var vibrate = false
    private var VIBRATE_DURATION = 200L
    private val userViewModel: UserViewModel by viewModels()
    private val teamViewModel: TeamViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.clCaptureBack.setOnClickListener {
            // When activityNum is at most 1, goMainActivity runs instead of finish.
            if (activityNum <= 1){
                goMainActivity()
            } else {
                finish()
            }
        }
        getTaskNum()
        requestCameraPermission()
    }

    /**
     * Runs camera setup only from this permission callback, then sends the user to login when
     * GlobalData.uid is 0, after the camera has already been set up.
     */
    override fun getCameraPermission() {
        super.getCameraPermission()
        hasPermission = true
        init()
        initCamera()
        if (GlobalData.uid == 0){
            goLoginActivity()
        }
    }

    /**
     * Each observer receives the result of a request made from onScanSuccess or the folder popup,
     * so every scan path ends in a toast, a navigation, or a delayed restart.
     */
    override fun createObserver() {
        super.createObserver()
        userViewModel.toastDataState.observe(this) {
            showToast(it)
        }
        userViewModel.addFriendState.observe(this) { uid ->
            addFriendSuccess(uid)
        }
        teamViewModel.toastDataState.observe(this) {
            showToast(it)
        }
        teamViewModel.searchInviteLiveData.observe(this) {
            setTeamFolderData(it)
        }
        teamViewModel.teamJoinMemberState.observe(this){
            addSuccess(it)
        }
    }

    /**
     * A null bean or a folderId of 0 or less counts as not found, so scanning resumes after 1000
     * ms.
     */
    private fun setTeamFolderData(bean: FolderBean?){
    if ((bean?.folderId ?: 0) > 0){
        bean?.let { showAddFolderPopup(it) }
    } else {
        showToast("未找到该文件板!")
        restartScanDelay(1000)
    }
}

    /**
     * Dismisses any previous popup first so only one is shown; only the right button sends the
     * join request, and any dismissal restarts scanning after 1 s.
     */
    private fun showAddFolderPopup(bean: FolderBean) {
        addFolderPopup?.dismiss()
        addFolderPopup = null
        addFolderPopup = AddFolderPopup(this@CaptureActivity, bean, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                if (v.id == R.id.tvPopupRight) {
                    teamViewModel.teamMember(bean.folderId, "join", "")
                }
            }
        }).apply {
            setOnDismissListener(object : BasePopupWindow.OnDismissListener(){
                override fun onDismiss() {
                    restartScanDelay(1000)
                }
            })
        }
        addFolderPopup?.setPopupGravity(Gravity.CENTER)
        addFolderPopup?.showPopupWindow()
    }

    /**
     * A folderId of 0 or less means the join failed and scanning resumes; otherwise a library
     * refresh is posted, the folder screen is opened with that id, and this screen closes.
     */
    private fun addSuccess(folderId: Int){
        if (folderId <= 0){
            restartScanDelay(1000)
        } else {
            EventBus.getDefault().post(RefreshLibEvent(true))
            startActivity(Intent(this@CaptureActivity, FolderCenterActivity::class.java).apply {
                putExtra("folderId", folderId)
            })
            finish()
        }
    }

    private fun init() {
        CameraManager.init(this)
        val surfaceHolder = binding.surfaceView.holder
        surfaceHolder?.addCallback(this)
        surfaceHolder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        CameraManager.init(this)
        // Reset so that the next surfaceCreated call triggers initCamera.
        hasSurface = false

        playBeep = true
        val audioService = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The beep is disabled in silent or vibrate ringer mode, but vibration stays enabled
        // either way.
        if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false
        }
        initBeepSound()

        vibrate = true
    }

    // 初始化声音
    private fun initBeepSound() {
        // The null check keeps a repeated call from creating a second player.
        if (playBeep && mediaPlayer == null) {
            volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            mediaPlayer?.setOnCompletionListener(beepListener)
            val file = resources.openRawResourceFd(R.raw.beep)
            try {
                mediaPlayer?.setDataSource(file.fileDescriptor, file.startOffset, file.length)
                file.close()
                mediaPlayer?.setVolume(BEEP_VOLUME, BEEP_VOLUME)
                mediaPlayer?.prepare()
            } catch (e: IOException) {
                // On a load failure the player is dropped, so playBeepSoundAndVibrate's safe call
                // skips the sound.
                mediaPlayer = null
            }
        }
    }

    /**
     * Rewinds after each play so the next start plays the beep from the beginning.
     */
    private val beepListener = MediaPlayer.OnCompletionListener { mediaPlayer -> mediaPlayer.seekTo(0) }

    // 播放声音和震动
    private fun playBeepSoundAndVibrate() {
        if (playBeep) {
            mediaPlayer?.start()
        }
        if (vibrate) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VIBRATE_DURATION)
        }
    }

    override fun onStart() {
        super.onStart()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        // Returns early when the surface is not ready yet; in that case surfaceCreated opens the
        // camera later.
        initCamera()
    }

    override fun onPause() {
        super.onPause()
        // Stops the decode handler before closing the driver, and nulls it so that initCamera
        // builds a fresh handler on resume.
        captureActivityHandler?.quitSynchronously()
        captureActivityHandler?.removeCallbacksAndMessages(null)
        CameraManager.get()?.closeDriver()
        captureActivityHandler = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (!hasSurface) {
            hasSurface = true
            initCamera()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
    }

    /**
     * Chooses the first matching prefix: "UID:", "GEOMFROG_ADDTEAM:", "FILE:", a web URL, or else
     * shows the raw text. Any parse failure shows the text in a toast and resumes after 1 s.
     */
    override fun onScanSuccess(text: String) {
        playBeepSoundAndVibrate()
        if (TextUtils.isEmpty(text))
        {
            showToast("扫描到内容为空！")
            restartScanDelay(1000)
            return
        }
        Timber.i("----------result=$text")
        if (text.startsWith("UID:")){
            try {
                // Strips the 4-character prefix, so "UID:123" sends "123" as a friend request.
                val result = text.substring(4)
                userViewModel.friendManager(FriendManagerType.request, result)
            } catch (e: Exception) {
                showToast("扫描到二维码内容：$text")
                restartScanDelay(1000)
            }
        } else if (text.startsWith("GEOMFROG_ADDTEAM:")) {
            try {
                // 17 is the length of "GEOMFROG_ADDTEAM:", so only the invite code is sent for the
                // search.
                val result = text.substring(17)
                teamViewModel.searchInvitedCode(0, "search", result)
            } catch (e: Exception) {
                showToast("扫描到二维码内容：$text")
                restartScanDelay(1000)
            }
        } else if (text.startsWith("FILE:")) {
            try {
                val result = text.substring(5)
                // The payload after "FILE:" is JSON. Only type "card" with a cardId above 0 opens
                // the card, and this screen stays open behind it.
                val bean: WebShareBean = Gson().fromJson(result, WebShareBean::class.java)
                val folderId = bean.folderId
                val cardId = bean.cardId
                val type = bean.type ?: ""
                if ("card" == type && cardId > 0) {
                    val intent = Intent(this, ShowSingleCardActivity::class.java)
                    intent.putExtra("folderId", folderId)
                    intent.putExtra("cardId", cardId)
                    startActivity(intent)
                } else {
                    restartScanDelay(1000)
                }
            } catch (e: Exception) {
                showToast("扫描到二维码内容：$text")
                restartScanDelay(1000)
            }
        } else if (text.startsWith("http://", ignoreCase = true) || text.startsWith("https://", ignoreCase = true)) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(text)
            startActivity(intent)
            finish()
        } else {
            // Text matching no prefix is handed over unchanged under the "value" extra.
            val intent = Intent(this, ScannerResultActivity::class.java)
            intent.putExtra("value", text)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Only shows a toast; it does not call restartScanDelay.
     */
    override fun onScanFail() {
        showToast("没有扫描到内容")
    }

    fun initCamera() {
        // Both the surface and the camera permission are required; if either is missing, nothing
        // is opened.
        if (!hasSurface || !checkPermission(Manifest.permission.CAMERA)) return
        try {
            binding.surfaceView?.holder?.let {
                CameraManager.get()?.openDriver(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        if (captureActivityHandler == null) {
            captureActivityHandler = CaptureActivityHandler(this)
        }
        binding.viewfinderView?.postInvalidate()
    }

    /**
     * Reads captureActivityHandler only when the delay ends, so if onPause has nulled it by then,
     * nothing is sent.
     */
    fun restartScanDelay(time: Long) {
        hasScanProcessing = false
        mHandler.postDelayed({
            captureActivityHandler?.obtainMessage(R.id.restart_preview)?.sendToTarget()
        }, time)
    }

    fun setTorch(torch: Boolean) {
        CameraManager.get()?.setTorch(torch)
    }

    fun isTorchOn():Boolean {
        return CameraManager.get()?.isTorchOn() ?: false
    }

    /**
     * Uses checkSelfPermission on API 23 and above, and PackageManager.checkPermission below that;
     * a null permission or package name yields false.
     */
    private fun checkPermission(permission: String?): Boolean {
        if (permission == null) return false
        var result = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        } else {
            val packageName: String? = this.packageName ?: return false
            val packageManager: PackageManager? = this.packageManager
            val grantResult: Int? = packageManager?.checkPermission(permission, packageName)
            if (grantResult != null) {
                result = grantResult == PackageManager.PERMISSION_GRANTED
            }
        }
        return result
    }

    /**
     * A uid of 0 or less leaves the screen the same way the back control does; a positive uid
     * opens that user's profile.
     */
    private fun addFriendSuccess(uid: Int) {
        if (uid <= 0) {
            if (activityNum <= 1){
                goMainActivity()
            } else {
                finish()
            }
        } else {
            startActivity(Intent(this, UserCenterActivity::class.java).apply {
                putExtra("uid", uid)
            })
            finish()
        }
    }

    private var addFolderPopup: AddFolderPopup? = null
}
