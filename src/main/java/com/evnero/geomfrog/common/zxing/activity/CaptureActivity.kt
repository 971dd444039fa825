/*
 * Scans a QR code either from the live camera preview or from one image picked in the gallery, and
 * returns the decoded text to the caller. The camera path opens the driver through CameraManager
 * only after a surface exists and camera permission is granted, then creates a
 * CaptureActivityHandler bound to this activity. The gallery path decodes the picked bitmap with a
 * ZXing QRCodeReader on an io thread. Both paths end in onScanSuccess, which beeps, vibrates, and
 * finishes with RESULT_OK when the text is non-empty. onPause tears down the handler and camera,
 * and onResume or surfaceCreated rebuild them.
 */
package com.evnero.geomfrog.common.zxing.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ImageUtils
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.common.zxing.camera.CameraManager
import com.evnero.geomfrog.common.zxing.decoding.CaptureActivityHandler
import com.evnero.geomfrog.common.zxing.decoding.DecodeFormatManager
import com.evnero.geomfrog.common.zxing.view.QRCodeCallback
import com.evnero.geomfrog.common.zxing.view.ViewfinderView
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Hashtable
import java.util.Vector

/**
 * 二维码扫描识别页面
 * */
class CaptureActivity : BaseActivity(), SurfaceHolder.Callback, QRCodeCallback {

    /**
     * Non-null only between a successful initCamera and the next onPause, which stops it and sets
     * it back to null.
     */
    private var captureActivityHandler: CaptureActivityHandler? = null
    private var hasScanProcessing: Boolean = false

    /**
     * initCamera requires this flag, so the camera opens from whichever of onResume or
     * surfaceCreated runs last.
     */
    private var hasSurface: Boolean = false
    /**
     * Set in initData and cleared when the ringer mode is not normal, so silent and vibrate modes
     * get no beep.
     */
    private var playBeep: Boolean = false
    private var vibrate: Boolean = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Created with the no-argument constructor during construction, so it posts to the main
     * thread's looper.
     */
    private val mHandler = Handler()
    /**
     * Applied to both the left and right channel of the beep player.
     */
    private val BEEP_VOLUME = 0.10f
    /**
     * Milliseconds passed to Vibrator.vibrate for each successful scan.
     */
    private var VIBRATE_DURATION = 200L

    private var uid = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zxing_capture)
        initData()
    }

    private fun initData() {

        uid = SpMyInfo.uid

        CameraManager.init(this)

        findViewById<ConstraintLayout>(R.id.toolbarBackCl).setOnClickListener {
            finish()
        }

        findViewById<LinearLayout>(R.id.llCaptureUser).setOnClickListener {
            ARouter.getInstance().build("/user/MyQrcodeActivity").navigation()
        }

        findViewById<LinearLayout>(R.id.llCaptureImage).setOnClickListener {
            openGallery()
        }

        val surfaceHolder = findViewById<SurfaceView>(R.id.surfaceView)?.holder
        surfaceHolder?.addCallback(this)
        surfaceHolder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)

        CameraManager.init(this)
        hasSurface = false
        playBeep = true
        val audioService = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // For example, in silent mode this check clears playBeep, so initBeepSound creates no
        // player and no sound is played.
        if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false
        }
        initBeepSound()
        vibrate = true
    }

    private fun initBeepSound() {
        // The null check keeps a single player for the activity's lifetime, and onDestroy releases
        // it.
        if (playBeep && mediaPlayer == null) {
            this.volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer?.setOnCompletionListener(beepListener)

            val file = resources.openRawResourceFd(R.raw.beep)
            try {
                mediaPlayer?.setDataSource(
                    file.fileDescriptor, file.startOffset, file.length
                )
                file.close()
                mediaPlayer?.setVolume(BEEP_VOLUME, BEEP_VOLUME)
                mediaPlayer?.prepare()
            } catch (e: IOException) {
                mediaPlayer?.release()
                mediaPlayer = null
            }
        }
    }

    private fun playBeepSoundAndVibrate() {
        if (playBeep) {
            mediaPlayer?.start()
        }
        if (vibrate) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(VIBRATE_DURATION)
        }
    }

    /**
     * Rewinds after each playback so the next start() replays the beep from the beginning.
     */
    private val beepListener = MediaPlayer.OnCompletionListener {
        it.seekTo(0)
    }

    override fun onStart() {
        super.onStart()
        // Keeps the display awake while the scanner is visible.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        // Does nothing if the surface is not yet created; surfaceCreated then opens the camera
        // instead.
        initCamera()
    }

    override fun onPause() {
        super.onPause()
        // Stops the handler first and drops its queued messages, then closes the camera, so no
        // decode message can reach a closed driver.
        captureActivityHandler?.quitSynchronously()
        captureActivityHandler?.removeCallbacksAndMessages(null)
        CameraManager.get()?.closeDriver()
        // Nulling forces initCamera to build a fresh handler on the next resume.
        captureActivityHandler = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The guard stops a second surfaceCreated from reopening the camera while the flag is
        // still set.
        if (!hasSurface) {
            hasSurface = true
            initCamera()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Reset here so that the next surfaceCreated opens the camera again.
        hasSurface = false
    }

    override fun onScanSuccess(text: String) {
        // The beep and vibration happen before the empty check, so an empty gallery decode also
        // beeps.
        playBeepSoundAndVibrate()
        Log.i("---succ---","----$text")

        if (TextUtils.isEmpty(text)) {
            showToast("扫描到内容为空！")
        } else {
            // Reuses the launching intent, so the caller receives its original extras plus
            // "result".
            val data = intent
            data.putExtra("result", text)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onScanFail() {
        Log.i("---fail---","----")
    }

    fun initCamera() {
        // For example, with permission denied nothing is opened and no handler is created.
        if (hasSurface && checkPermission(Manifest.permission.CAMERA)) {
            try {
                val surfaceHolder = findViewById<SurfaceView>(R.id.surfaceView)?.holder
                if (surfaceHolder != null) {
                    CameraManager.get()?.openDriver(surfaceHolder)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Returning here skips handler creation, so a failed openDriver leaves no decoding
                // running.
                return
            }
            if (captureActivityHandler == null) {
                captureActivityHandler = CaptureActivityHandler(this)
            }
            // Asks the viewfinder overlay to redraw from any thread once the camera is up.
            findViewById<ViewfinderView>(R.id.viewfinderView)?.postInvalidate()
        }
    }

    /**
     * 延迟再扫码
     */
    fun restartScanDelay(time: Long) {
        // Posts restart_preview after time milliseconds; if onPause has nulled the handler by
        // then, the safe call sends nothing.
        hasScanProcessing = false
        mHandler.postDelayed({
            captureActivityHandler?.obtainMessage(R.id.restart_preview)?.sendToTarget()
        }, time)
    }

    fun setTorch(enabled: Boolean) {
        CameraManager.get()?.setTorch(enabled)
    }

    fun isTorchOn(): Boolean {
        // Reports false when CameraManager has no instance.
        return CameraManager.get()?.isTorchOn() ?: false
    }

    /**
     * 检查权限
     */
    private fun checkPermission(permission: String?): Boolean {
        if (permission == null) {
            return false
        }

        // Uses Context.checkSelfPermission on Android M and later, and
        // PackageManager.checkPermission with the package name on earlier versions. A null context
        // on either path returns false.
        val permissionState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mContext?.checkSelfPermission(permission)
        } else {
            mContext?.packageName?.let {
                mContext?.packageManager?.checkPermission(permission,
                    it
                )
            }
        } ?: return false
        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    private fun openGallery() {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .isCamera(false)
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)
            .maxSelectNum(1)
            .imageSpanCount(3)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: List<LocalMedia?>?) {
                    // maxSelectNum(1) limits the selection, so only the first entry is used.
                    if (result != null && result.size != 0) {
                        val imgPath = result[0]?.realPath
                        handlerImage(imgPath!!)
                    }
                }

                override fun onCancel() {
                    //取消
                }
            })
    }

    private fun handlerImage(path: String) {
        // Decoding runs on Schedulers.io() to keep pixel work off the main thread, and the result
        // is observed on the main thread.
        val disposable: Disposable =
            Observable.create(object : ObservableOnSubscribe<String> {
                override fun subscribe(emitter: ObservableEmitter<String>) {
                    val bitmap = ImageUtils.getBitmap(path)
                    // A bitmap that cannot be loaded or a code that cannot be decoded both become
                    // "", which onScanSuccess reports with the empty-content toast.
                    val result = bitmap?.let { decodeQRCode(it) } ?: ""
                    Log.i("---result0---", result)
                    emitter.onNext(result)
                }
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    try {
                        // Exceptions from handling the result are swallowed here, so a failure
                        // there leaves the activity open.
                        onScanSuccess(result)
                    } catch (e: Exception) {
                    }
                }
        addDisposable(disposable)
    }

    /**
     * 解析二维码图片
     *
     * @param srcBitmap 要解析的二维码图片
     * @return 解析出的文本，解析失败返回 null
     */
    fun decodeQRCode(srcBitmap: Bitmap): String? {
        // Capacity 2 matches the two hints stored below.
        val hints = Hashtable<DecodeHintType, Any>(2)
        val decodeFormats = Vector<BarcodeFormat>()
        // The vector is new and always empty here, so it is always filled with QR_CODE_FORMATS.
        if (decodeFormats.isEmpty()) {
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS)
        }
        hints[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats
        hints[DecodeHintType.CHARACTER_SET] = "UTF-8"
        val width = srcBitmap.width
        val height = srcBitmap.height
        // One ARGB int per pixel with the stride equal to the width; for example, a 640×480 image
        // gives 307200 entries.
        val pixels = IntArray(width * height)
        srcBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // RGBLuminanceSource turns the ARGB pixels into luminance, and GlobalHistogramBinarizer
        // picks one global black and white threshold for the whole image.
        val source = RGBLuminanceSource(width, height, pixels)
        val bitmap = BinaryBitmap(GlobalHistogramBinarizer(source))
        val reader = QRCodeReader()
        var result: Result? = null
        // Not-found, checksum, and format failures are logged and leave result null.
        try {
            result = reader.decode(bitmap, hints)
        } catch (e: NotFoundException) {
            e.printStackTrace()
        } catch (e: ChecksumException) {
            e.printStackTrace()
        } catch (e: FormatException) {
            e.printStackTrace()
        }
        // Null when decoding failed; the caller maps this to "".
        return result?.text
    }
}
