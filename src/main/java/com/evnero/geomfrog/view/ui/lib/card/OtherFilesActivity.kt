/*
 * Shows the name and size of the file named by the "path" extra and lets the user upload it to a
 * chosen folder. The upload button launches SelectLibActivity through a launcher registered in
 * initView. On return, the folder is read from GlobalData.selectFolder, the single path is queued
 * with uploadManager, and the selection is cleared. Both the back button and a finished upload
 * call goMainActivity instead of finish.
 */
package com.evnero.geomfrog.view.ui.lib.card

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.databinding.ActivityOtherFilesBinding
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.FileUtils
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import timber.log.Timber

class OtherFilesActivity : BaseActivity<ActivityOtherFilesBinding>() {

    private var path: String? = null
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>


    override fun initView(savedInstanceState: Bundle?) {
        path = intent.getStringExtra("path")

        // Any exception while filling in the name or size falls back to showing the raw path as
        // the name. In that case the size text keeps whatever it held before.
        try {
            path?.let {
                // For example, "/sdcard/a/b.pdf" becomes "b.pdf". A path with no slash gives -1 +
                // 1 = 0, so the whole string is shown.
                val name = it.substring(it.lastIndexOf("/") + 1)
                binding.tvName.setText(name.toString())
            }
            // This runs even when path is null, and any exception it raises is caught by the
            // handler below.
            var size = FileUtils.getSize(path)
            binding.tvSize.setText(size.toString())
        } catch (e: Exception) {
            binding.tvName.setText(path.toString())
        }


        binding.llBack.clickNoRepeat {
            // Back leaves through goMainActivity rather than simply closing this screen.
            goMainActivity()
        }
        binding.tvOriginFileUpload.clickNoRepeat {
            pickUploadFolder()
        }

        // The launcher must be registered here before pickUploadFolder can launch it. The callback
        // runs the folder check whatever the result code is.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val intent = result.data
                Timber.i("----------activityResult=")
                val type = intent?.getStringExtra("type")
                val path = intent?.getStringExtra("path")

                // A null selection yields id 0, which skips the upload below.
                val pFolderId: Int = GlobalData.selectFolder?.folderId ?: 0
                val pFolderName: String = GlobalData.selectFolder?.name ?: ""
                val pTeamFolder: Boolean = GlobalData.selectFolder?.teamFolder ?: false

                // Only positive ids or exactly -1 start the upload. For example, 0 leaves the
                // screen open and GlobalData.selectFolder unchanged.
                if (pFolderId > 0 || pFolderId == -1) {//选中文件夹
                    uploadWaitFiles(pFolderId, pFolderName, pTeamFolder)
                    GlobalData.selectFolder = null
                }
            }
    }


    /**
     * 选择上传文件夹
     */
    private fun pickUploadFolder() {
        val intent = Intent(this, SelectLibActivity::class.java)
        intent.putExtra("title", "上传")
        activityResultLauncher.launch(intent)
    }

    /**
     * 上传文件
     */
    private fun uploadWaitFiles(pFolderId: Int, pFolderName: String, teamFolder: Boolean) {
        val pPaths: MutableList<String> = ArrayList()
        pPaths.add(path.toString())
        MyApp.uploadManager.prepareFileUpload(pFolderId, pFolderName, teamFolder, pPaths)
        // After queuing the file, the flow goes to goMainActivity, the same exit that back uses.
        goMainActivity()

    }

}
