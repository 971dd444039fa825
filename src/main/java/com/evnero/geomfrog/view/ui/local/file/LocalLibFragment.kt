/*
 * Hosts the local library as a tabbed pager: an album page first, then one FileFragment per entry
 * in files. onViewCreated starts a file scan on the shared view model, builds the pages, binds
 * them to the ViewPager through MyPagerAdapter, and links the tab layout. Selecting any page after
 * the album checks the manage-external-storage permission. If it is missing, a popup is shown
 * whose confirm button starts the request.
 */
package com.evnero.geomfrog.view.ui.local.file

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.FragmentMainLibLocalBinding
import com.evnero.geomfrog.view.ui.local.album.AlbumFragment
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.evnero.geomfrog.viewmodel.state.LocalFileViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 *  菜单栏文件Fragment
 *
 */
class LocalLibFragment : BaseFragment<FragmentMainLibLocalBinding>() {
    /**
     * Order fixes the page index: 0 is the album, and page i shows files[i-1]. For example, page 1
     * is "pdf" and page 9 is "dwg", for 10 pages in total.
     */
    private var mFragments: ArrayList<Fragment> = arrayListOf()
    private var mAdapter: MyPagerAdapter? = null
    private var attentionPopup: AttentionPopup? = null

    private val files =
        arrayListOf("pdf", "word", "excel", "ppt", "video", "audio", "txt", "ai", "dwg")

    private val localFileViewModel: LocalFileViewModel =
        ShareViewModelProvider.get(this, LocalFileViewModel::class.java)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called before the pages are built, so the scan is already running when the file pages
        // begin observing.
        localFileViewModel.getFiles()

        ViewPager1Delegate.install(
            binding.vpLibList,
            binding.tabLibList
        )

        mFragments.add(AlbumFragment())
        for (str in files) {
            val fileFragment = FileFragment()
            val bundle = Bundle()
            // Each file page receives its type plus comeType and flag both set to 0.
            bundle.putString("type", str)
            bundle.putInt("comeType", 0)
            bundle.putInt("flag", 0)
            fileFragment.arguments = bundle
            mFragments.add(fileFragment)
        }
        mAdapter = MyPagerAdapter(childFragmentManager)
        binding.vpLibList.adapter = mAdapter
        // Keeps up to three pages on each side of the current one alive, so they are not rebuilt
        // when swiping nearby.
        binding.vpLibList.offscreenPageLimit = 3
        binding.vpLibList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Page 0 is the album and is excluded; every file page re-checks each time it is
                // selected.
                if (position > 0) {
                    //查看时尝试获取文件权限
                    requestPermission()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    fun search() {
        val intent = Intent(activity, SearchFileActivity::class.java)
        startActivity(intent)
    }

    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Returns the prebuilt instance for the position, so the order of mFragments is the
            // page order.
            return mFragments.get(position)
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles are empty; the tab labels come from the tab layout itself.
            return ""
        }
    }

    /**
     * 无文件权限时弹框说明，并提供去授权的入口
     */
    fun requestPermission() {
        // Does nothing when the permission is already granted; otherwise it prompts again on every
        // call.
        if (!XXPermissions.isGranted(
                activity,
                Permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            showRequestPermissionDialog()
        }
    }

    /**
     * 显示是否去授权Popup
     */
    private fun showRequestPermissionDialog() {
        // Dismisses a popup that is still on screen so repeated page changes do not stack dialogs.
        // A popup that exists but is hidden is simply replaced.
        if (attentionPopup != null && attentionPopup!!.isShowing) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup =
            activity?.let {
                AttentionPopup(
                    it,
                    "查看本地文件需要获得读取文件权限，去授权？",
                    object : OnItemClickListener {
                        override fun setOnItemClick(v: View) {
                            when (v.id) {
                                // Only the right button starts the request; any click on the popup
                                // dismisses it afterwards.
                                R.id.tvPopupRight -> {
                                    goRequestPermission()
                                }
                            }
                            attentionPopup?.dismiss()
                        }
                    }
                )
            }
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }


    /**
     * 请求文件管理权限
     */
    private fun goRequestPermission() {
        // The results only produce toasts. Full success shows nothing, and no reload of the file
        // list is triggered here. never is true when the user has permanently denied the
        // permission.
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (!all) {
                        showToast("获取权限失败,部分功能可能无法使用！")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        showToast("被永久拒绝授权，请跳转到应用权限系统设置页面手动授予权限")
                    } else {
                        showToast("获取权限失败,部分功能可能无法使用！")
                    }
                }
            })
    }
}
