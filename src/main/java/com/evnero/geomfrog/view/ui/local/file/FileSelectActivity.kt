/*
 * Lets the user pick local files of one type per tab and either queue them for upload to a library
 * folder or hand their paths back for a write-board list. Intent extras set the mode (`style`),
 * the selection cap, the target folder and which tab opens first. The chosen files live in the
 * companion's shared `waitUploadLocalFiles` list, which this screen reads and clears when it
 * leaves. With no folder known, a folder picker is launched and its answer is read from
 * `GlobalData.selectFolder` in the result callback. Storage permission is checked last and, if
 * missing, is asked for through a popup.
 */
package com.evnero.geomfrog.view.ui.local.file

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityFileSelectBinding
import com.evnero.geomfrog.model.bean.LocalFileBean
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.widget.popup.FilesAttentionPopup
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.LocalFileViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class FileSelectActivity : BaseActivity<ActivityFileSelectBinding>() {

    private lateinit var mAdapter: MyPagerAdapter
    private val mFragments = ArrayList<Fragment>()
    /**
     * Order defines the page index: a `type` of "excel" opens page 2.
     */
    private val files = arrayListOf(
        "pdf",
        "word",
        "excel",
        "ppt",
        "video",
        "audio",
        "txt",
        "ai",
        "cad",
    )

    /**
     * Stays -1 unless a non-negative `firstVisiblePosition` arrives with a listed type; ViewPager
     * treats a negative page as page 0.
     */
    private var index = -1
    private val localFileViewModel: LocalFileViewModel = ShareViewModelProvider.get(
        this,
        LocalFileViewModel::class.java
    )

    /**
     * 0 means upload mode with the folder bottom bar; any other value means result mode, which
     * returns paths through `GlobalData.writeBoardFileLists`.
     */
    private var style: Int = 0
    /**
     * Defaults to 0, so in result mode a missing extra rejects any non-empty selection in
     * `upload()`.
     */
    private var max: Int = 0
    private var folderId = 0
    private var folderName: String? = null
    private var isTeam = false
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun initView(savedInstanceState: Bundle?) {

        style = intent.getIntExtra("style", 0)
        max = intent.getIntExtra("max", 0)
        folderId = intent.getIntExtra("folderId", 0)
        folderName = intent.getStringExtra("folderName")
        isTeam = intent.getBooleanExtra("isTeamFolder", false)
        val type = intent.getStringExtra("type")?:""
        val firstVisiblePosition = intent.getIntExtra("firstVisiblePosition",-1)
        if(firstVisiblePosition>=0){
            if(files.contains(type)){
                index = files.indexOf(type)
            }
        }

        // Result mode clears the global list first so only this visit's paths are handed back.
        if (style == 0) {
            binding.clFileSelectBottom.visibility = View.VISIBLE
            binding.llFileSelectResult.visibility = View.GONE
        } else {
            GlobalData.writeBoardFileLists.clear()
            binding.clFileSelectBottom.visibility = View.GONE
            binding.llFileSelectResult.visibility = View.VISIBLE
        }

        // The view model is shared through `ShareViewModelProvider`, so files already loaded are
        // not fetched again.
        if (!localFileViewModel.isLoaded) {
            localFileViewModel.getFiles()
        }

        if (folderId > 0) {
            binding.tvFileSelectName.text = folderName
        } else {
            binding.tvFileSelectName.text = ""
        }

        // 点击返回按钮清空列表
        binding.llFileListBack.setOnClickListener {
            waitUploadLocalFiles.clear()
            finish()
        }

        // 点击搜索按钮
        binding.llFileListSearch.setOnClickListener {
            // Forwards the same extras and finishes, so the search screen replaces this one
            // instead of stacking on it.
            val intent = Intent(this, SearchFileActivity::class.java)
            intent.putExtra("folderId", folderId)
            intent.putExtra("folderName", folderName)
            intent.putExtra("isTeamFolder", isTeam)
            intent.putExtra("style", style)
            intent.putExtra("max", max)
            startActivity(intent)
            finish()
        }

        ViewPager1Delegate.install(binding.vpFileList, binding.tabFileList)
        // One fragment per type; only the fragment matching the requested type receives
        // `firstVisiblePosition`.
        for (fileType in files) {
            val fragment: Fragment = FileSelectFragment()
            val bundle = Bundle()
            bundle.putString("type", fileType)
            if (fileType == type) {
                bundle.putInt("firstVisiblePosition", firstVisiblePosition)
            }
            fragment.arguments = bundle
            mFragments.add(fragment)
        }
        // `mFragments` must be filled before the adapter is set, because the adapter reads that
        // list directly.
        mAdapter = MyPagerAdapter(supportFragmentManager)
        binding.vpFileList.adapter = mAdapter
        binding.vpFileList.setCurrentItem(index,false)

        // 接收upload 中的结果返回
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The returned `type` and `path` are not used; the chosen folder is read from
                // `GlobalData.selectFolder` instead.
                val data = it.data
                val type = data?.getStringExtra("type")
                val path = data?.getStringExtra("path")
                if (GlobalData.selectFolder != null) {
                    folderId = GlobalData.selectFolder?.folderId ?: 0
                    folderName = GlobalData.selectFolder?.name ?: ""
                    isTeam = GlobalData.selectFolder?.teamFolder ?: false
                    // A valid folder uploads straight away, so choosing a folder after pressing OK
                    // finishes the flow without a second press.
                    if (folderId > 0) {
                        binding.tvFileSelectName.text = folderName
                        // 上传到服务器
                        uploadWaitFiles(folderId, folderName ?: "")
                    } else {
                        binding.tvFileSelectName.text = ""
                    }
                    // Reset so a later return from the picker without a new choice does not reuse
                    // this folder.
                    GlobalData.selectFolder = null
                }

            }

        setSelectFilesCount(waitUploadLocalFiles.size)
        binding.llFileSelectOk.setOnClickListener {
            // With a folder already known the files upload at once; otherwise the picker runs and
            // the result callback uploads.
            if (waitUploadLocalFiles.size > 0) {
                if (folderId > 0) {
                    uploadWaitFiles(folderId, folderName ?: "")
                } else {
                    pickUploadFolder()
                }
            } else {
                showToast("你还没有选择文件！")
            }
        }
        binding.clFileSelectFolder.clickNoRepeat {
            pickUploadFolder()
        }

        binding.llFileSelectResult.clickNoRepeat {
            if (waitUploadLocalFiles.size > 0) {
                upload()
            } else {
                showToast("你还没有选择文件！")
            }
        }
        requestPermission()
    }

    // 点击完成
    private fun upload() {
        // Worked case: with `max` 3 and 4 files chosen only a toast appears and the list is kept;
        // with 3 or fewer the paths are appended and the screen closes.
        if (waitUploadLocalFiles.size > max) {
            showToast("最多只能选择${max} 个文件")
        } else {
            // 把所有的文件路径加入 writeBoardFileLists
            for (file in waitUploadLocalFiles) {
                GlobalData.writeBoardFileLists.add(file.path.toString())
            }
            waitUploadLocalFiles.clear()
            finish()
        }
    }

    private fun pickUploadFolder() {
        val upload = Intent(this@FileSelectActivity, SelectLibActivity::class.java)
        upload.putExtra("title", "上传")
        activityResultLauncher.launch(upload)
    }

    /**
     * With an empty list nothing happens and the activity stays open.
     */
    private fun uploadWaitFiles(folderId: Int, folderName: String) {
        if (waitUploadLocalFiles.isNotEmpty()) {
            val paths = ArrayList<String>()
            for (file in waitUploadLocalFiles) {
                paths.add(file.path.toString())
            }
            // Uses the `isTeam` field rather than a parameter, so it reflects the last folder set
            // by the extras or the picker callback.
            MyApp.uploadManager.prepareFileUpload(folderId, folderName, isTeam, paths)
            // Cleared after handing off the paths so the next visit starts with no selection.
            waitUploadLocalFiles.clear()
            finish()
        }
    }

    // 权限申请
    private var attentionPopup: FilesAttentionPopup? = null
    fun requestPermission() {
        // Only MANAGE_EXTERNAL_STORAGE is checked; when it is granted, no popup appears.
        if (!XXPermissions.isGranted(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            showRequestPermissionDialog()
        }
    }

    private fun showRequestPermissionDialog() {
        // Dismisses any popup still showing before a new one is made, so at most one is kept in
        // `attentionPopup`.
        if (attentionPopup?.isShowing == true) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup =
            FilesAttentionPopup(
                this@FileSelectActivity,
                "查看本地文件需要获得读取文件权限，请在系统设置中给予授权",
                object : OnItemClickListener {
                    override fun setOnItemClick(v: View) {
                        val id = v.id
                        // Only the right button starts the request; every click, this one
                        // included, dismisses the popup.
                        if (id == R.id.tvPopupRight) {
                            // 去授权
                            goRequestPermission()
                        }
                        attentionPopup?.dismiss()
                    }

                })
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }

    private fun goRequestPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    all: Boolean,
                ) {
                    // `all` is false when only some requested permissions were granted.
                    if (!all) {
                        showToast("获取权限失败,部分功能可能无法使用！")
                    }
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    never: Boolean,
                ) {
                    // `never` marks a permanent denial, where the system will not ask again, so
                    // the message points to app settings.
                    if (never) {
                        // 被永久拒绝时提示用户到系统设置页面手动授权
                        showToast("被永久拒绝授权，请跳转到应用权限系统设置页面手动授予权限")
                    } else {
                        showToast("获取权限失败,部分功能可能无法使用！")
                    }
                }
            })
    }

    /**
     * Companion fields belong to the class, so the selection list outlives any single activity
     * instance and is shared by every user of it.
     */
    companion object {

        // 上传的等待发送的文件列表
        var waitUploadLocalFiles: MutableList<LocalFileBean> = mutableListOf()

        // 上传文件最大20个
        var waitUploadLocalFilesLimit: Int = 20
    }

    /**
     * Serves the fragments built in `initView` by position; titles are blank strings, and the tab
     * layout is linked to the pager through `ViewPager1Delegate`.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }

    }

    fun setSelectFilesCount(count: Int) {
    }
}
