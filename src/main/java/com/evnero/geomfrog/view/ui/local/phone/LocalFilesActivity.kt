/*
 * Lists local files by type in a pager of tabs and lets the user pick several of them for upload
 * into a chosen folder. The selection is held in the shared SelectLocalFileExt list: this screen
 * registers as its listener, shows the upload bar from the count it reports, and clears the list
 * on cancel, on back and after upload. Upload runs in two steps. First it launches
 * SelectLibActivity for a result. Then it reads the folder from GlobalData and hands the selected
 * paths to the upload manager. Without the all-files storage permission, a dialog leads to the
 * permission request, and the file list is reloaded on return.
 */
package com.evnero.geomfrog.view.ui.local.phone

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
import com.evnero.geomfrog.common.ext.SelectLocalFileExt
import com.evnero.geomfrog.common.listener.AlbumSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityLocalFilesBinding
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.local.file.SearchFileActivity
import com.evnero.geomfrog.view.ui.local.phone.fragment.LocalFileFragment
import com.evnero.geomfrog.view.widget.popup.FilesAttentionPopup
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.LocalFile2ViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 *  功能描述：本地文件列表
 */
class LocalFilesActivity : BaseActivity<ActivityLocalFilesBinding>(),AlbumSelectCheckListener {
    /**
     * One fragment per entry of files, in the same order, so a tab position is also an index into
     * both lists.
     */
    private val mFragments = ArrayList<LocalFileFragment>()
    private lateinit var mAdapter: MyPagerAdapter
    private var attentionPopup: FilesAttentionPopup? = null
    private val files = arrayListOf(
        "pdf",
        "word",
        "excel",
        "ppt",
        "video",
        "audio",
        "txt",
        "ai",
        "cad"
    )
    /**
     * Page to open on. It stays -1 unless a known type was passed in with a non-negative first
     * visible position.
     */
    private var index = -1
    /**
     * Value 2 opens in browse mode, any other value opens in multi-select. It is also passed on to
     * the search screen.
     */
    private var style = 0
    private var max = 0

    private var folderId = 0
    private var folderName: String? = null
    private var isTeam = false
    private val localFileViewModel: LocalFile2ViewModel by shareViewModels("localFiles")
    private lateinit var activityResultLauncher : ActivityResultLauncher<Intent>
    override fun initView(savedInstanceState: Bundle?) {
        style = intent.getIntExtra("style",0)
        max = intent.getIntExtra("max",20)
        folderId = intent.getIntExtra("folderId",0)
        folderName = intent.getStringExtra("folderName")
        isTeam = intent.getBooleanExtra("isTeamFolder",false)
        val type = intent.getStringExtra("type") ?:""
        val firstVisiblePosition = intent.getIntExtra("firstVisiblePosition",-1)
        // For example, type "excel" with firstVisiblePosition 0 gives index 2.
        if (firstVisiblePosition>=0 && files.contains(type)){
            index = files.indexOf(type)
        }

        binding.llFileListBack.setOnClickListener {
           finish()
        }
        // Search gets the current folder and selection settings. This screen then closes.
        binding.llFileListSearch.setOnClickListener {
          val intent = Intent(this@LocalFilesActivity,SearchFileActivity::class.java)
            intent.putExtra("folderId",folderId)
            intent.putExtra("folderName",folderName)
            intent.putExtra("isTeamFolder",isTeam)
            intent.putExtra("style",style)
            intent.putExtra("max",max)
            startActivity(intent)
            finish()
        }
        ViewPager1Delegate.install(binding.vpFileList, binding.tabFileList)
        for (file in files) {
            // The tag matches the one FragmentPagerAdapter gives a page, with mFragments.size as
            // the page position. After recreation, the fragment the manager restored is reused
            // instead of adding a duplicate.
            val fragment = supportFragmentManager.findFragmentByTag("android:switcher:${binding.vpFileList.id}:${mFragments.size}") as? LocalFileFragment ?: LocalFileFragment()
            val bundle = Bundle()
            bundle.putString("type",file)
            fragment.arguments = bundle
            mFragments.add(fragment)
        }
        // The adapter reads mFragments, so it is set only after the loop has filled that list.
        mAdapter = MyPagerAdapter(supportFragmentManager)
        binding.vpFileList.adapter = mAdapter
        binding.vpFileList.setCurrentItem(index,false)
        binding.llUpload.clickNoRepeat {
            // Picking a folder makes sense only with at least one selected file.
            if (SelectLocalFileExt.selectList.size>0){
                pickUploadFolder()
            }else{
               showToast("请选择要上传的文件！")
            }
        }
        binding.tvBarCancel.clickNoRepeat {
            setSelectModel(false)
        }
        SelectLocalFileExt.setSelectListener(this)
        // Loads files through the view model shared under the key "localFiles".
        localFileViewModel.getFiles()
        //注册结果
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val data = result.data
           val fileType = data?.getStringExtra("type")     // 文件类型
           val path     = data?.getStringExtra("path")
            // The chosen folder arrives through GlobalData.selectFolder, not through the result
            // intent. It is cleared afterwards so that a later result cannot reuse it. Upload
            // starts only for a positive folder id.
            if (GlobalData.selectFolder != null) {
                folderId = GlobalData.selectFolder?.folderId ?:0
                folderName = GlobalData.selectFolder?.name ?:""
                isTeam = GlobalData.selectFolder?.teamFolder ?:false
               if (folderId>0){
                   uploadWaitFiles()
               }
                GlobalData.selectFolder = null
            }
        }
        // The mode is applied after the fragments exist, because both branches loop over
        // mFragments.
        if (style == 2){
            setSelectModel(false)
        }else{
            setSelectModel(true)
        }
        requestPermission()
    }

    /**
     * Set when the permission request starts, so returning from the system settings reloads the
     * file list once.
     */
    private var isRefresh = false
    override fun onResume() {
        super.onResume()
        if (isRefresh){
            isRefresh = false
            localFileViewModel.getFiles()
        }

    }

    /**
     * A positive count shows the upload bar and the title with the size of the shared list. A zero
     * count hides the bar.
     */
    override fun setCount(count: Int) {
        if (count>0){
            binding.llUpload.visibility = View.VISIBLE
            binding.tvBarTitle.text = "已选择${SelectLocalFileExt.selectList.size}个文件"
        }else{
            binding.llUpload.visibility = View.GONE
        }
    }

    /**
     * True shows the selection bar and turns on multi-select in every page. False restores the
     * normal bar, hides upload and clears the shared selection.
     */
    fun setSelectModel(flag:Boolean){
        if (flag){
            binding.clBarOne.visibility = View.GONE
            binding.clBarTwo.visibility = View.VISIBLE
            for (fragment in mFragments){
                fragment.setMultiSelect()
            }
        }else{
            binding.clBarOne.visibility = View.VISIBLE
            binding.clBarTwo.visibility = View.GONE
            binding.llUpload.visibility = View.GONE
            SelectLocalFileExt.clear()
            for (fragment in mFragments){
                fragment.cancelMultiSelect()
            }
        }
    }

    private fun pickUploadFolder(){
        val intent = Intent(this,SelectLibActivity::class.java)
        intent.putExtra("title","上传")
        activityResultLauncher.launch(intent)
    }

    /**
     * Uses the folder fields set in the result callback, so it must run after they are updated. It
     * returns without uploading when nothing is selected, and closes the screen after queuing the
     * upload.
     */
    private fun uploadWaitFiles(){
        if (SelectLocalFileExt.selectList.size ==0){
            return
        }
         val pathList =arrayListOf<String>()
        for (fileBean in SelectLocalFileExt.selectList){
            pathList.add(fileBean.path.toString())
        }
        MyApp.uploadManager.prepareFileUpload(folderId,folderName.toString(),isTeam,pathList)

        SelectLocalFileExt.clear()
        finish()
    }


    /**
     * Each page returns its prebuilt fragment from mFragments rather than creating a new one.
     */
    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {


        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The shared selection is cleared so that a later visit starts empty.
        SelectLocalFileExt.clear()
    }
    fun requestPermission(){
        // The dialog appears only while all-files access is missing.
        val isGranted = XXPermissions.isGranted(this@LocalFilesActivity, Permission.MANAGE_EXTERNAL_STORAGE)
        if (!isGranted) {
            showRequestPermissionDialog()
        }
    }
    private fun showRequestPermissionDialog(){
        // A popup still showing is dismissed first, so only one is on screen.
        if (attentionPopup?.isShowing == true){
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup = FilesAttentionPopup(this,"查看本地文件需要获得读取文件权限，请在系统设置中给予授权",object : OnItemClickListener{
            override fun setOnItemClick(v: View) {
                when (v.id) {
                    // Only the right button starts the request, but any click closes the popup.
                    R.id.tvPopupRight ->{
                        goRequestPermission()
                    }
                }
                attentionPopup?.dismiss()
            }
        })
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }

    private fun goRequestPermission(){
        isRefresh = true
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // all is false when only part of the requested permissions was granted.
                    if (!all) {
                       showToast("获取权限失败,部分功能可能无法使用！")
                    }
                }
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // never marks a permanent denial, which can be changed only in the system
                    // settings.
                    if (never) {
                        showToast("被永久拒绝授权，请跳转到应用权限系统设置页面手动授予权限")
                    } else {
                        showToast("获取权限失败,部分功能可能无法使用！")
                    }
                }
            })
    }
}
