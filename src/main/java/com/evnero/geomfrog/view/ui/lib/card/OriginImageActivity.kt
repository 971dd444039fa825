/*
 * Shows one image, taken from the "path" extra, in a zoomable view, and can hand that same path to
 * the upload manager. The upload button, shown only for type 1, launches SelectLibActivity through
 * a launcher registered in initView. When that activity returns, the target folder is read from
 * the shared GlobalData.selectFolder rather than from the result intent. After a valid folder is
 * found, the path is queued, the shared selection is cleared and this screen closes.
 */
package com.evnero.geomfrog.view.ui.lib.card

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.utils.sketch.CustImageScales
import com.evnero.geomfrog.databinding.ActivityOriginImageBinding
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import timber.log.Timber

class OriginImageActivity : BaseActivity<ActivityOriginImageBinding>() {

    private var path: String? = null
    /**
     * Only the value 1 makes the upload button visible. A missing extra defaults to 0 and leaves
     * the button at its layout visibility.
     */
    private var type = 0 //0我的文件 1库

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun initView(savedInstanceState: Bundle?) {
        path = intent.getStringExtra("path")
        type = intent.getIntExtra("type", 0)
        if (type == 1) binding.tvOriginImageUpload.visibility = View.VISIBLE
        binding.llOriginImageBack.clickNoRepeat {
            finish()
        }
        binding.tvOriginImageUpload.clickNoRepeat {
            pickUploadFolder()
        }
        loadFile()

        // The launcher is registered during initView, before the upload button can fire.
        // pickUploadFolder would throw on the lateinit field if it ran before this assignment. The
        // callback ignores the result code, so a cancelled pick still runs the folder check below.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val intent = result.data
                Timber.i("----------activityResult=")
                val type = intent?.getStringExtra("type")
                val path = intent?.getStringExtra("path")

                // A null selection gives a folder id of 0. That value fails the check below, so
                // nothing is uploaded.
                val pFolderId: Int = GlobalData.selectFolder?.folderId ?: 0
                val pFolderName: String = GlobalData.selectFolder?.name ?: ""
                val pTeamFolder: Boolean = GlobalData.selectFolder?.teamFolder ?: false

                // For example, ids 5 and -1 both start the upload, while 0 or -3 do nothing and
                // leave GlobalData.selectFolder as it was.
                if (pFolderId > 0 || pFolderId == -1) {//选中文件夹
                    uploadWaitFiles(pFolderId, pFolderName, pTeamFolder)
                    // The selection is cleared only after use, so a later result does not reuse
                    // the same folder.
                    GlobalData.selectFolder = null
                }
            }
    }


    private fun loadFile() {
        binding.ivOriginImage.setZoomEnabled(true)
        val zoomer = binding.ivOriginImage.zoomer
        // Custom scales are applied only when the zoomer exists after zoom has been enabled.
        zoomer?.let {
            it.setZoomScales(CustImageScales()) //自定义缩放比例
        }
        binding.ivOriginImage.displayImage(path)
        // Returning true consumes the long press, so no other long-press handling runs.
        binding.ivOriginImage.setOnLongClickListener { // 拦截ImageView的长按事件
            true
        }

    }


    /** 选择上传文件夹 */
    private fun pickUploadFolder() {
        val intent = Intent(this, SelectLibActivity::class.java)
        intent.putExtra("title", "上传")
        activityResultLauncher.launch(intent)
    }

    /** 上传文件 */
    private fun uploadWaitFiles(pFolderId: Int, pFolderName: String, teamFolder: Boolean) {
        val pPaths: MutableList<String> = ArrayList()
        // The upload list always holds just this one file path.
        pPaths.add(path.toString())
        MyApp.uploadManager.prepareFileUpload(pFolderId, pFolderName, teamFolder, pPaths)
        // The screen closes right after the path is handed to uploadManager.
        finish()
    }
}
