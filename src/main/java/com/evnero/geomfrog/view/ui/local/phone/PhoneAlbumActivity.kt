/*
 * Hosts five media-browsing fragments in a ViewPager tied to a tab strip, and gathers the files
 * picked in them into one upload. The selection is held in SelectLocalFileExt, which calls back
 * into setCount as it changes, so the upload bar follows the selection size. Tapping upload opens
 * a folder picker. On return, the chosen folder is read from GlobalData.selectFolder. Each
 * selected file is then turned into a PreviewUploadCardBean in GlobalData.waitUploadCardLists, a
 * preview screen opens and this activity finishes. A FinishLocalEvent posted on EventBus also
 * closes it, between registration in initView and unregistration in onDestroy.
 */
package com.evnero.geomfrog.view.ui.local.phone

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.common.ext.SelectLocalFileExt
import com.evnero.geomfrog.common.listener.AlbumSelectCheckListener
import com.evnero.geomfrog.databinding.ActivityPhoneAlbumBinding
import com.evnero.geomfrog.model.bean.PreviewUploadCardBean
import com.evnero.geomfrog.model.event.FinishLocalEvent
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.local.phone.fragment.AppImageFragment
import com.evnero.geomfrog.view.ui.local.phone.fragment.PhoneAlbumFragment
import com.evnero.geomfrog.view.ui.local.phone.fragment.PhoneVideoFragment
import com.evnero.geomfrog.view.ui.local.phone.fragment.ScreenshotFragment
import com.evnero.geomfrog.view.ui.local.phone.fragment.WeixinImageFragment
import com.evnero.geomfrog.view.ui.local.preview.PreviewUploadImageActivity
import com.evnero.geomfrog.view.ui.local.preview.ShowPreviewUploadActivity
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc   : 手机相册界面
 */

class PhoneAlbumActivity : BaseActivity<ActivityPhoneAlbumBinding>(),
    AlbumSelectCheckListener {
    /**
     * Each page reuses the fragment the FragmentManager already holds under the pager's
     * "android:switcher:<pager id>:<position>" tag, so a recreated activity does not add duplicate
     * fragments; only when none is found is a new one made.
     */
    private val albumFragment by lazy { restored<PhoneAlbumFragment>(0) ?: PhoneAlbumFragment() }
    private val videoFragment by lazy { restored<PhoneVideoFragment>(1) ?: PhoneVideoFragment() }
    /**
     * Tag position 3 matches the screenshot fragment's index in mFragments, where the app fragment
     * is added third at index 2.
     */
    private val screenshotsFragment by lazy { restored<ScreenshotFragment>(3) ?: ScreenshotFragment() }
    private val appFragment by lazy { restored<AppImageFragment>(2) ?: AppImageFragment() }
    private val wechatFragment by lazy { restored<WeixinImageFragment>(4) ?: WeixinImageFragment() }

    /**
     * Reads binding.vpFileList.id, so the lazy fragments must first be touched only after the
     * binding exists, as initView does.
     */
    private inline fun <reified T : Fragment> restored(position: Int): T? =
        supportFragmentManager.findFragmentByTag("android:switcher:${binding.vpFileList.id}:$position") as? T
    /**
     * Insertion order fixes page positions and must stay in step with the positions passed to
     * restored.
     */
    private val mFragments = ArrayList<Fragment>()

    /**
     * Filled from the picker result; a value of 0 or less means no usable folder and skips the
     * upload.
     */
    private var folderId = 0
    private lateinit var folderName:String
    private var isTeam = false

    /**
     * Assigned in initView and launched by pickUploadFolder.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Delivered on the main thread, so finishing here is done on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FinishLocalEvent) {
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        binding.llBack.clickNoRepeat {
            // The selection lives outside this activity, so it is cleared before leaving or it
            // would carry over to the next visit.
            SelectLocalFileExt.clear()
            finish()
        }
        ViewPager1Delegate.install(binding.vpFileList, binding.tabFileList)
        mFragments.add(albumFragment)
        mFragments.add(videoFragment)
        mFragments.add(appFragment)
        mFragments.add(screenshotsFragment)
        mFragments.add(wechatFragment)
        binding.vpFileList.adapter = MyPagerAdapter(supportFragmentManager)
        binding.vpFileList.setCurrentItem(0, false)

        binding.llUpload.clickNoRepeat {
            // The folder picker opens only when at least one file is selected.
            if (SelectLocalFileExt.selectList.size > 0) {
                pickUploadFolder()
            } else {
                showToast("请选择要上传的文件！")
            }
        }
        binding.tvBarCancel.clickNoRepeat {
            setSelectModel(false)
        }
        binding.tvBarSelect.clickNoRepeat {
        }
        SelectLocalFileExt.setSelectListener(this)
        // The result code and data are ignored; the picked folder is passed back through
        // GlobalData.selectFolder instead.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (GlobalData.selectFolder != null) {
                folderId = GlobalData.selectFolder?.folderId?:0
                folderName = GlobalData.selectFolder?.name?:""
                isTeam = GlobalData.selectFolder?.teamFolder?:false
                if(folderId>0){
                    uploadWaitFiles()
                }
                // Reset so a later return from the picker without a new choice is not taken as the
                // same folder.
                GlobalData.selectFolder = null
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun setCount(count: Int) {
        if (count > 0) {
            binding.llUpload.visibility = View.VISIBLE
            // The title counts selectList.size rather than the count argument; with three files
            // selected it reads "已选择3个文件".
            binding.tvBarTitle.text = "已选择" + SelectLocalFileExt.selectList.size + "个文件"
        } else {
            binding.llUpload.visibility = View.GONE
        }
    }

    /**
     * True switches to the second bar and puts all five fragments into multi-select. False
     * restores the first bar, hides upload, clears the shared selection and leaves multi-select in
     * every fragment.
     */
    fun setSelectModel(flag: Boolean) {
        if (flag) {
            binding.clBarOne.visibility = View.GONE
            binding.clBarTwo.visibility = View.VISIBLE
            albumFragment.setMultiSelect()
            videoFragment.setMultiSelect()
            screenshotsFragment.setMultiSelect()
            appFragment.setMultiSelect()
            wechatFragment.setMultiSelect()
        } else {
            binding.clBarOne.visibility = View.VISIBLE
            binding.clBarTwo.visibility = View.GONE
            binding.llUpload.visibility = View.GONE
            SelectLocalFileExt.clear()
            albumFragment.cancelMultiSelect()
            videoFragment.cancelMultiSelect()
            screenshotsFragment.cancelMultiSelect()
            appFragment.cancelMultiSelect()
            wechatFragment.cancelMultiSelect()
        }
    }


    private fun pickUploadFolder() {
        val intent = Intent(this@PhoneAlbumActivity, SelectLibActivity::class.java)
        intent.putExtra("title", "上传")
        activityResultLauncher.launch(intent)
    }

    private fun uploadWaitFiles() {
        if (SelectLocalFileExt.selectList.size == 0) {
            showToast("请选择要上传的文件！")
            return
        }
        // Cards are appended, so entries already waiting in GlobalData.waitUploadCardLists stay
        // ahead of these. Every card carries the same folder id, name and team flag.
        for (bean in SelectLocalFileExt.selectList) {
            val cardBean = PreviewUploadCardBean()
            cardBean.path = bean.path
            cardBean.name = bean.name
            cardBean.folderId = folderId
            cardBean.folderName = folderName
            cardBean.isTeam = isTeam
            GlobalData.waitUploadCardLists.add(cardBean)
        }
        // The check is on the global waiting list, not the selection. One file on an empty list
        // opens the single preview at index 0. Two files, or one added to a list that already held
        // a card, open the multi-image preview.
        if (GlobalData.waitUploadCardLists.size == 1) {
            val intent = Intent(this@PhoneAlbumActivity, ShowPreviewUploadActivity::class.java)
            intent.putExtra("title","上传")
            intent.putExtra("operateType", 8)
            intent.putExtra("folderId", folderId)
            intent.putExtra("folderName", folderName)
            intent.putExtra("isTeamFolder", isTeam)
            intent.putExtra("index", 0)
            startActivity(intent)
        } else {
            val intent = Intent(this@PhoneAlbumActivity, PreviewUploadImageActivity::class.java)
            intent.putExtra("title","上传")
            intent.putExtra("operateType", 8)
            intent.putExtra("folderId", folderId)
            intent.putExtra("folderName", folderName)
            intent.putExtra("isTeamFolder", isTeam)
            startActivity(intent)
        }
        // The selection is emptied once its files are queued, then this screen closes.
        SelectLocalFileExt.selectList.clear()
        finish()
    }




    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, clearing the shared selection as the back button
        // does.
        SelectLocalFileExt.clear()
    }


    /**
     * Hands the pager the same fragment instances held in mFragments, with an empty title for
     * every page.
     */
    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return ""
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in initView so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

}
