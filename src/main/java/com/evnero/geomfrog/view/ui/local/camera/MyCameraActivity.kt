/*
 * Collects photo paths in a CustomCameraViewModel and sends them to an upload preview. When the
 * device reports a camera, initView requests permission and getCameraPermission then binds a
 * LifecycleCameraController; until then cameraController stays null, so the shutter opens a system
 * image picker and the switch button only shows a toast. Captured and picked images both go
 * through cameraViewModel.handleImage, and imageLiveData then refreshes the thumbnail strip and
 * the count text. Upload copies every stored path onto the global queue and replaces this screen
 * with a preview.
 */
package com.evnero.geomfrog.view.ui.local.camera

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.databinding.ActivityMyCamerBinding
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.evnero.geomfrog.view.adapter.CameraPreviewAdapter
import com.evnero.geomfrog.view.ui.local.preview.PreviewUploadImageActivity
import com.evnero.geomfrog.view.ui.local.preview.ShowPreviewUploadActivity
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.CustomCameraViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import java.io.File

/**
 * 自定义相机：拍下的照片放进共享的 CustomCameraViewModel（PreviewCameraImageActivity 用同一个），
 * 上传时把照片加入 GlobalData.waitUploadCardLists，再打开上传预览。
 * 设备没有相机（或没有授予相机权限）时提示没有可用的相机，拍照按钮改为从手机选择图片。
 */
class MyCameraActivity : BaseActivity<ActivityMyCamerBinding>() {

    /**
     * Looked up through ShareViewModelProvider with the same class that PreviewCameraImageActivity
     * uses, so both screens read the images list and imageLiveData from that provider.
     */
    private val cameraViewModel: CustomCameraViewModel =
        ShareViewModelProvider.get(this, CustomCameraViewModel::class.java)
    private var adapter: CameraPreviewAdapter? = null

    // Null while no camera is bound; the shutter then picks an image file instead.
    private var cameraController: LifecycleCameraController? = null
    private lateinit var pickImageLauncher: ActivityResultLauncher<String>

    /**
     * Destination folder copied onto every queued bean and forwarded to the preview; it is 0, null
     * and false when the launching intent carries none.
     */
    private var folderId = 0
    private var folderName: String? = null
    private var isTeamFolder = false

    override fun initView(savedInstanceState: Bundle?) {
        // FolderCenterActivity passes its folder; from the library list there is none, and the
        // upload preview then asks for one.
        folderId = intent.getIntExtra("folderId", 0)
        folderName = intent.getStringExtra("folderName")
        isTeamFolder = intent.getBooleanExtra("isTeamFolder", false)

        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvList.layoutManager = manager
        adapter = CameraPreviewAdapter()
        binding.rvList.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, PreviewCameraImageActivity::class.java)
            intent.putExtra("position", position)
            startActivity(intent)
        }

        // A cancelled pick delivers a null uri, which is ignored.
        pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { savePickedImage(it) }
        }

        binding.llCameraBack.clickNoRepeat { finish() }
        binding.llCameraStart.clickNoRepeat { takePhoto() }
        binding.llCameraSwitch.clickNoRepeat { switchCamera() }
        binding.llCameraUpload.clickNoRepeat { upload() }

        // Without any camera feature the permission is never requested, so the controller stays
        // null and the picker fallback remains.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            requestCameraPermission()
        }
        showCount(cameraViewModel.images.size)
    }

    override fun getCameraPermission() {
        val controller = LifecycleCameraController(this)
        controller.bindToLifecycle(this)
        binding.viewFinder.controller = controller
        cameraController = controller
        // Refreshes the hint, which showed the no-camera text while the controller was still null.
        showCount(cameraViewModel.images.size)
    }

    override fun createObserver() {
        super.createObserver()
        cameraViewModel.imageLiveData.observe(this) {
            setData(it)
        }
        setData(cameraViewModel.images)
    }

    private fun setData(list: List<String>) {
        adapter?.setList(list)
        showCount(list.size)
    }

    private fun showCount(count: Int) {
        // Branch order matters: a positive count wins even without a camera, so 3 photos show the
        // count text; with 0 photos the text depends on whether a controller is bound.
        binding.tvCameraCount.text = when {
            count > 0 -> "已拍摄${count}张照片"
            cameraController == null -> "没有可用的相机，点击拍照按钮从手机选择图片"
            else -> "点击按钮拍摄照片"
        }
    }

    private fun takePhoto() {
        val controller = cameraController
        if (controller == null) {
            pickImageLauncher.launch("image/*")
            return
        }
        // Captures are written under filesDir as camera_<millis>.jpg.
        val file = File(filesDir, "camera_${System.currentTimeMillis()}.jpg")
        // The main executor runs the callbacks on the UI thread, so handleImage and the toast
        // touch the view model and views directly.
        controller.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    cameraViewModel.handleImage(file.path)
                }

                override fun onError(exception: ImageCaptureException) {
                    showToast("拍照失败，请重试！")
                }
            })
    }

    /**
     * Copies the picked image into the app's cache, then hands it on like a photo just taken.
     */
    private fun savePickedImage(uri: Uri) {
        try {
            // The extension comes from the content's MIME type, for example image/png gives png,
            // with jpg as the fallback when the type is unknown or has no mapping.
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri)) ?: "jpg"
            val file = File(cacheDir, "camera_${System.currentTimeMillis()}.$extension")
            // A provider that returns no stream ends the method silently, with no toast.
            val input = contentResolver.openInputStream(uri) ?: return
            // use closes both streams even if the copy throws; any failure reaches the catch and
            // shows a read-failure toast.
            input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
            cameraViewModel.handleImage(file.path)
        } catch (e: Exception) {
            showToast("图片读取失败！")
        }
    }

    private fun switchCamera() {
        val controller = cameraController
        if (controller == null) {
            showToast("没有可用的相机！")
            return
        }
        // Toggles between the default back and front selectors; any selector that is not the back
        // one is replaced by the back one.
        val selector = if (controller.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
        // The lens is checked first, so a device with a single camera keeps its current one and
        // gets a toast.
        if (controller.hasCamera(selector)) {
            controller.cameraSelector = selector
        } else {
            showToast("没有可切换的镜头！")
        }
    }

    /**
     * Queues the photos for upload. One photo opens the single-file preview at index 0, more open
     * the batch preview, as the other upload entries do.
     */
    private fun upload() {
        val images = cameraViewModel.images
        if (images.isEmpty()) {
            showToast("你还没有拍的照片呢！")
            return
        }
        // Each path becomes a bean named after its last segment, for example
        // /data/files/camera_42.jpg gives camera_42.jpg.
        for (path in images) {
            val bean = PreviewUploadCardBean()
            bean.path = path
            bean.name = path.substring(path.lastIndexOf("/") + 1)
            bean.folderId = folderId
            bean.folderName = folderName
            bean.isTeam = isTeamFolder
            GlobalData.waitUploadCardLists.add(bean)
        }
        // The choice uses the global queue's total size rather than the photo count, so beans
        // already on the queue send even one new photo to the batch preview.
        val intent = if (GlobalData.waitUploadCardLists.size == 1) {
            Intent(this, ShowPreviewUploadActivity::class.java).putExtra("index", 0)
        } else {
            Intent(this, PreviewUploadImageActivity::class.java)
        }
        intent.putExtra("title", "上传")
        intent.putExtra("operateType", 8)
        intent.putExtra("folderId", folderId)
        intent.putExtra("folderName", folderName)
        intent.putExtra("isTeamFolder", isTeamFolder)
        startActivity(intent)
        finish()
    }
}
