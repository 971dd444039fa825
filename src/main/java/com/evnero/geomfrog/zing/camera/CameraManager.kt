package com.evnero.geomfrog.zing.camera

import android.content.Context
import android.hardware.Camera
import android.os.Handler
import android.view.SurfaceHolder
import java.io.IOException

/**
 * The scanner's camera (android.hardware.Camera): shows the preview on the scanner's surface,
 * hands single preview frames to the decoder on request, and switches the torch. On a device
 * without a camera openDriver throws an IOException, and the scanner stays without a preview.
 */
@Suppress("DEPRECATION")
class CameraManager private constructor() {

    private var camera: Camera? = null
    private var previewing = false
    private var torchOn = false

    /**
     * Opens the first back-facing camera, or the first camera when there is no back one, and
     * binds it to the surface. A second call while it is open does nothing.
     */
    @Throws(IOException::class)
    fun openDriver(holder: SurfaceHolder) {
        if (camera != null) return
        if (Camera.getNumberOfCameras() == 0) throw IOException("no camera on this device")
        val opened = Camera.open() ?: Camera.open(0) ?: throw IOException("camera cannot be opened")
        try {
            opened.setPreviewDisplay(holder)
            // The scanner is shown upright, while camera sensors are mounted in landscape.
            opened.setDisplayOrientation(90)
            val parameters = opened.parameters
            if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                opened.parameters = parameters
            }
        } catch (e: Exception) {
            opened.release()
            throw IOException("camera cannot be set up", e)
        }
        camera = opened
    }

    fun closeDriver() {
        stopPreview()
        camera?.release()
        camera = null
        torchOn = false
    }

    fun startPreview() {
        val c = camera ?: return
        if (!previewing) {
            c.startPreview()
            previewing = true
        }
    }

    fun stopPreview() {
        val c = camera ?: return
        if (previewing) {
            c.setOneShotPreviewCallback(null)
            c.stopPreview()
            previewing = false
        }
    }

    /**
     * Sends the next preview frame to [handler] as [message]: obj is the NV21 data, arg1 and arg2
     * the frame's width and height.
     */
    fun requestPreviewFrame(handler: Handler, message: Int) {
        val c = camera ?: return
        if (!previewing) return
        c.setOneShotPreviewCallback { data, cam ->
            val size = cam.parameters.previewSize
            handler.obtainMessage(message, size.width, size.height, data).sendToTarget()
        }
    }

    /** Turns the flash on as a torch, or off; cameras without a torch mode are left as they are. */
    fun setTorch(torch: Boolean) {
        val c = camera ?: return
        val parameters = c.parameters
        val mode = if (torch) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        if (parameters.supportedFlashModes?.contains(mode) != true) return
        parameters.flashMode = mode
        c.parameters = parameters
        torchOn = torch
    }

    fun isTorchOn(): Boolean = torchOn

    companion object {
        private var cameraManager: CameraManager? = null

        /** Creates the one instance; later calls keep it. The camera needs nothing of the context. */
        @Suppress("UNUSED_PARAMETER")
        fun init(context: Context) {
            if (cameraManager == null) {
                cameraManager = CameraManager()
            }
        }

        fun get(): CameraManager? = cameraManager
    }
}
