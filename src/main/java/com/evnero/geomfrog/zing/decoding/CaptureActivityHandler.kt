package com.evnero.geomfrog.zing.decoding

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.evnero.geomfrog.R
import com.evnero.geomfrog.zing.camera.CameraManager
import com.evnero.geomfrog.zing.util.DecodeHandler
import com.evnero.geomfrog.zing.view.QRCodeCallback
import com.google.zxing.PlanarYUVLuminanceSource

/**
 * Runs the scan loop on the main thread: starts the camera preview, has each preview frame
 * decoded on a background thread, asks for the next frame until one holds a code, then hands
 * its text to [callback]. Scanning stops there until an R.id.restart_preview message arrives.
 */
class CaptureActivityHandler(private val callback: QRCodeCallback) :
    Handler(Looper.getMainLooper()) {

    private val decodeThread = HandlerThread("qr-decode").apply { start() }
    private val decodeHandler = Handler(decodeThread.looper) { msg ->
        if (msg.what == DECODE) {
            val data = msg.obj as ByteArray
            val source = PlanarYUVLuminanceSource(data, msg.arg1, msg.arg2, 0, 0, msg.arg1, msg.arg2, false)
            val text = DecodeHandler.decode(source)
            if (text != null) obtainMessage(DECODE_SUCCEEDED, text).sendToTarget()
            else obtainMessage(DECODE_FAILED).sendToTarget()
        }
        true
    }
    private var state = State.SUCCESS

    private enum class State { PREVIEW, SUCCESS, DONE }

    init {
        CameraManager.get()?.startPreview()
        restartPreviewAndDecode()
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            R.id.restart_preview -> restartPreviewAndDecode()
            DECODE_SUCCEEDED -> {
                state = State.SUCCESS
                callback.onScanSuccess(msg.obj as String)
            }
            DECODE_FAILED -> {
                // Not found in this frame: try the next one.
                if (state == State.PREVIEW) CameraManager.get()?.requestPreviewFrame(decodeHandler, DECODE)
            }
        }
    }

    /** Stops the preview and the decode thread; frames still queued are dropped. */
    fun quitSynchronously() {
        state = State.DONE
        CameraManager.get()?.stopPreview()
        decodeThread.quit()
        try {
            decodeThread.join(500)
        } catch (e: InterruptedException) {
        }
        removeMessages(DECODE_SUCCEEDED)
        removeMessages(DECODE_FAILED)
    }

    private fun restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW
            CameraManager.get()?.requestPreviewFrame(decodeHandler, DECODE)
        }
    }

    companion object {
        private const val DECODE = 1
        private const val DECODE_SUCCEEDED = 2
        private const val DECODE_FAILED = 3
    }
}
