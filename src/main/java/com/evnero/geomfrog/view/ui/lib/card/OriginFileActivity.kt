/*
 * Previews a local file inside a TbsReaderView and, when opened with type 1, lets the user upload
 * that file. initView reads the path, loads the viewer and registers a result launcher. The upload
 * button opens SelectLibActivity through that launcher. On return, the chosen folder is read from
 * GlobalData.selectFolder, not from the result intent. A valid folder queues the file with
 * MyApp.uploadManager and closes the screen, and onDestroy stops the reader.
 */
package com.evnero.geomfrog.view.ui.lib.card

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.common.constants.Constants
import com.evnero.geomfrog.databinding.ActivityOriginFileBinding
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.ScreenUtils
import com.tencent.smtt.sdk.TbsReaderView
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import timber.log.Timber

/**
 * 卡片原始文件
 */
class OriginFileActivity : BaseActivity<ActivityOriginFileBinding>() {
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    val height = ScreenUtils.getAppScreenHeight()
    val width = ScreenUtils.getAppScreenWidth()
    private var path: String? = null
    /**
     * A value of 1 shows the upload button.
     */
    private var type: Int = 0
    private var tbsView: TbsReaderView? = null

    override fun initView(savedInstanceState: Bundle?) {
        path = intent.getStringExtra("path")
        type = intent.getIntExtra("type", 0)
        if (type == 1) {
            binding.tvOriginFileUpload.visibility = View.VISIBLE
        }
        binding.llTbsBack.clickNoRepeat {
            finish()
        }
        binding.llTbsMore.clickNoRepeat {

        }
        binding.tvOriginFileUpload.clickNoRepeat {
            pickUploadFolder()
        }
        loadFile()
        // Registration happens during creation because the activity result API refuses launchers
        // registered after the activity has started.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResult(it)
        }
    }

    private fun onActivityResult(result: ActivityResult) {
        val intent = result.data
        Timber.i("----------activityResult=")
        val type = intent?.getStringExtra("type")
        val parentId = intent?.getStringExtra("path")
        // With no selection, folderId defaults to 0. Only positive ids or -1 trigger an upload, so
        // 0 or any other negative value does nothing.
        val folderId = GlobalData.selectFolder?.folderId?:0
        val folderName = GlobalData.selectFolder?.name?:""
        val isTeam = GlobalData.selectFolder?.teamFolder?:false
        if (folderId > 0 || folderId == -1) {
            uploadWaitFiles(folderId, folderName, isTeam)
            // Clearing the shared selection stops a later return from reusing it.
            GlobalData.selectFolder = null
        }
    }


    // 打开文件
    fun loadFile() {
        tbsView = TbsReaderView(this) { integer, o, o1 -> }
        val bundle = Bundle()
        Timber.i("-------------uri=" + Uri.parse(path))
        bundle.putString("filePath", path)
        bundle.putString("tempPath", Constants.CACHE_PATH)
        // preOpen checks the file extension first. The file is opened only when this returns true,
        // but the view is added either way.
        val result = tbsView?.preOpen(getFileType(path.toString()), false)
        if (result == true) {
            tbsView?.openFile(bundle)
        }
        binding.flContainer.addView(tbsView)
    }

    override fun onDestroy() {
        // Stops the reader before dropping the reference so its resources are released with the
        // activity.
        tbsView?.onStop()
        tbsView = null
        super.onDestroy()
    }

    //后缀名获取
    private fun getFileType(path: String): String {
        // The extension is the text after the last dot. For example, "/a/report.pdf" gives "pdf",
        // and "notes" (with no dot) or an empty path gives "".
        var str = ""
        if (TextUtils.isEmpty(path)) {
            return str
        }
        //获取 . 出现的位置
        val i = path.lastIndexOf('.')
        if (i <= -1) {
            return str
        }
        str = path.substring(i + 1)
        return str
    }

    //手动选择文件夹并点击上传
    private fun pickUploadFolder() {
        val intent = Intent(this, SelectLibActivity::class.java)
        intent.putExtra("title", "上传")
        activityResultLauncher.launch(intent)
    }

    //上传文件
    private fun uploadWaitFiles(folderId: Int, folderName: String, isTeam: Boolean) {
        val list = ArrayList<String>()
        list.add(path.toString())
        MyApp.uploadManager.prepareFileUpload(folderId, folderName, isTeam, list)
        // Closes right after queueing, so the upload itself runs in the upload manager, outside
        // this screen.
        finish()
    }
}
