/*
 * Shows local files from one of two sources, chosen by the "dataType" extra, in a pager whose
 * first page is an image fragment followed by one OtherLocalFileFragment per file-type keyword.
 * Selection state lives in SelectLocalFileExt, which reports counts back through setCount.
 * Uploading sends the user to SelectLibActivity to pick a folder, then turns each selected file
 * into a PreviewUploadCardBean in GlobalData.waitUploadCardLists and opens a preview screen. File
 * loading goes through a shared view model, and it is repeated in onResume after a storage
 * permission request.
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
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.ext.SelectLocalFileExt
import com.evnero.geomfrog.common.listener.AlbumSelectCheckListener
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityWechatFilesBinding
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.evnero.geomfrog.model.event.FinishLocalEvent
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.local.phone.fragment.OtherImageFragment
import com.evnero.geomfrog.view.ui.local.phone.fragment.OtherLocalFileFragment
import com.evnero.geomfrog.view.ui.local.preview.PreviewUploadImageActivity
import com.evnero.geomfrog.view.ui.local.preview.ShowPreviewUploadActivity
import com.evnero.geomfrog.view.widget.popup.FilesAttentionPopup
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.OtherLocalFilesViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OtherFilesActivity : BaseActivity<ActivityWechatFilesBinding>() , AlbumSelectCheckListener {
    private val otherFileViewModel : OtherLocalFilesViewModel by shareViewModels("otherFiles")
    /**
     * The tag "android:switcher:<pager id>:<position>" is the one FragmentPagerAdapter gives its
     * pages, so after recreation the existing fragment is reused and this reference matches the
     * page actually shown; the lazy body first runs in initView, after binding exists.
     */
    private val otherImageFragment :OtherImageFragment by lazy { supportFragmentManager.findFragmentByTag("android:switcher:${binding.vpFileList.id}:0") as? OtherImageFragment ?: OtherImageFragment() }
    /**
     * Each keyword becomes one extra page, giving ten pages in all with the image page.
     */
    private val files = arrayListOf("pdf","word","excel","ppt","video","audio","txt","ai","cad")
    private val mFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Holds the same instances as mFragments minus the image page, so multi-select can be toggled
     * on every list page.
     */
    private val fileFragments: ArrayList<OtherLocalFileFragment> = ArrayList()
    private var dataType = 0 //0微信文件,1几何蛙文件
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var isRefresh = false
    private var attentionPopup : FilesAttentionPopup? = null
    private var folderId = 0
    private var folderName : String?= null
    private var isTeam = false

    /**
     * Lets other screens close this one by posting FinishLocalEvent; it only arrives while
     * registered, between initView and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishLocalEvent){
        finish()
    }
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        dataType = intent.getIntExtra("dataType",0)
        binding.llBack.clickNoRepeat {
            // Selection is kept outside this activity, so it is dropped explicitly on exit.
            SelectLocalFileExt.clear()
            finish()
        }

        when(dataType){
            0 ->  binding.tvTitle.text = "微信文件"
            1 ->  binding.tvTitle.text = "几何蛙文件"
        }

        ViewPager1Delegate.install(binding.vpFileList, binding.tabFileList)
        val args = Bundle()
        args.putInt("dataType",dataType)
        otherImageFragment.arguments = args
        mFragments.add(otherImageFragment)

        files.forEach {
            // mFragments.size is the page position this fragment will get: "pdf" is looked up at
            // position 1 and "cad" at position 9.
            val localFileFragment = supportFragmentManager.findFragmentByTag("android:switcher:${binding.vpFileList.id}:${mFragments.size}") as? OtherLocalFileFragment ?: OtherLocalFileFragment()
            val bundle = Bundle()
            bundle.putString("type",it)
            bundle.putInt("dataType",dataType)
            localFileFragment.arguments = bundle
            mFragments.add(localFileFragment)
            fileFragments.add(localFileFragment)
        }
        binding.vpFileList.adapter = MyPagerAdapter(supportFragmentManager)
        binding.vpFileList.setCurrentItem(0, false)


        binding.llUpload.clickNoRepeat {
            // With nothing selected the folder picker is never opened.
            if (SelectLocalFileExt.selectList.size > 0){
                pickUploadFolder()
            }else{
                showToast("请选择要上传的文件！")
            }
        }
        binding.tvBarCancel.clickNoRepeat { setSelectModel(false) }
        binding.tvBarSelect.clickNoRepeat { }
        // From here on, selection changes in any page reach setCount.
        SelectLocalFileExt.setSelectListener(this)

        // registerForActivityResult has to be called before the activity is started, so the
        // launcher is created here and only launched later. The callback ignores the result code
        // and reads the folder from GlobalData instead.
        activityResultLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (GlobalData.selectFolder != null){
                folderId = GlobalData.selectFolder?.folderId ?: 0
                folderName = GlobalData.selectFolder?.name ?: ""
                isTeam = GlobalData.selectFolder?.teamFolder ?: false
                // A folder id of zero or below queues nothing, but the global choice is still
                // reset below.
                if (folderId >0){
                    uploadWaitFiles()
                }
                // Reset so a later return from the picker does not reuse this folder.
                GlobalData.selectFolder = null
            }
        }
    }

    /**
     * Relies on initView having already set dataType, which is copied into the view model before
     * the first load.
     */
    override fun createObserver() {
        super.createObserver()
        requestPermission()
        otherFileViewModel.dataType = dataType
        otherFileViewModel.getFiles()
    }

    override fun onResume() {
        super.onResume()
        // Set by goRequestPermission, so the list is reloaded once when the user returns from the
        // permission request.
        if (isRefresh){
            isRefresh = false
            otherFileViewModel.getFiles()
        }
    }


    override fun setCount(count: Int) {
        if (count > 0){
            binding.llUpload.visibility = View.VISIBLE
            // The title shows the size of the shared list rather than the count argument.
            binding.tvBarTitle.text = "已选择${SelectLocalFileExt.selectList.size}个文件"
        }else{
            binding.llUpload.visibility = View.GONE
        }
    }

    /**
     * true switches the bars and puts every page into multi-select; false restores the normal bar,
     * hides upload and empties the selection.
     */
    fun setSelectModel(flag : Boolean){
        if (flag){
            binding.clBarOne.visibility = View.GONE
            binding.clBarTwo.visibility = View.VISIBLE
            otherImageFragment.setMultiSelect()
            fileFragments.forEach {
                it.setMultiSelect()
            }
        }else{
            binding.clBarOne.visibility = View.VISIBLE
            binding.clBarTwo.visibility = View.GONE
            binding.llUpload.visibility = View.GONE
            SelectLocalFileExt.clear()
            otherImageFragment.cancelMultiSelect()
            fileFragments.forEach {
                it.cancelMultiSelect()
            }
        }

    }

    private fun pickUploadFolder() {
        val intent = Intent(this@OtherFilesActivity, SelectLibActivity::class.java)
        intent.putExtra("title", "上传")
        activityResultLauncher.launch(intent)
    }


    /**
     * Copies the chosen folder into each queued bean, so every file selected in this pass goes to
     * the same folder.
     */
    private fun uploadWaitFiles(){
        if (SelectLocalFileExt.selectList.size == 0){
            showToast("请选择要上传的文件！")
            return
        }
        SelectLocalFileExt.selectList.forEach {
            val waitPath = PreviewUploadCardBean()
            waitPath.path = it.path
            waitPath.name = it.name
            waitPath.folderId = folderId
            waitPath.folderName = folderName
            waitPath.isTeam = isTeam
            GlobalData.waitUploadCardLists.add(waitPath)
        }

        // The check counts the whole global queue. With an empty queue, one selected file gives
        // size 1 and the single preview opens at index 0; two files give size 2 and the image
        // preview is used.
        if (GlobalData.waitUploadCardLists.size == 1){
            val intent = Intent(this, ShowPreviewUploadActivity::class.java)
            intent.putExtra("title","上传")
            intent.putExtra("operateType",8)
            intent.putExtra("folderId",folderId)
            intent.putExtra("folderName",folderName)
            intent.putExtra("isTeamFolder",isTeam)
            intent.putExtra("index",0)
            startActivity(intent)
        }else{
            val intent = Intent(this, PreviewUploadImageActivity::class.java)
            intent.putExtra("title","上传")
            intent.putExtra("operateType",8)
            intent.putExtra("folderId",folderId)
            intent.putExtra("folderName",folderName)
            intent.putExtra("isTeamFolder",isTeam)
            startActivity(intent)
        }
        // The queued beans already hold the paths and names, so the selection can be emptied
        // before this screen closes.
        SelectLocalFileExt.selectList.clear()
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Same clearing as the back button in the title bar.
        SelectLocalFileExt.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    fun requestPermission(){
        // Only asks when the permission is missing; createObserver still loads files either way.
        if (!XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            showRequestPermissionDialog()
        }
    }

    private fun showRequestPermissionDialog(){
        // Dismisses an open popup first so only one is shown at a time.
        if (attentionPopup != null && attentionPopup!!.isShowing){
            attentionPopup!!.dismiss()
            attentionPopup = null
        }
        attentionPopup = FilesAttentionPopup(this,"查看本地文件需要获得读取文件权限，请在系统设置中给予授权",object: OnItemClickListener {
            override fun setOnItemClick(v: View) {
                // Only the right button starts the request; any click closes the popup.
                if (v.id == R.id.tvPopupRight){
                    goRequestPermission()
                }
                attentionPopup?.dismiss()
            }
        })
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }

    private fun goRequestPermission(){
        // Set before requesting, so onResume reloads even if the user denies.
        isRefresh = true
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // allGranted is false when only part of the requested permissions were
                    // granted.
                    if (!allGranted){
                        showToast("获取权限失败,部分功能可能无法使用！")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // doNotAskAgain means the system will not ask again, so the user must grant it
                    // in settings.
                    if (doNotAskAgain) {
                        showToast("被永久拒绝授权，请跳转到应用权限系统设置页面手动授予权限")
                    } else {
                        showToast("获取权限失败,部分功能可能无法使用！")
                    }

                }
            })
    }

    /**
     * Pages come straight from mFragments, so its order decides the tab order.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm){
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
           // Every page title is empty.
           return ""
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

    }

}
