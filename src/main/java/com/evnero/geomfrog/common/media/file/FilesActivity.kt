/*
 * Shows the device's local files in eight tabbed pages, one per document type, and passes the
 * folder ids it was started with to every page and to the search screen. Each resume requests
 * all-files access; when granted, the presenter scans external storage and calls result(), which
 * copies the eight per-type lists. Only the selected page's list is pushed into its fragment at
 * once, and other pages get theirs when selected. The pager adapter re-captures fragments restored
 * by the fragment manager, so pushes reach the attached instances.
 */
package com.evnero.geomfrog.common.media.file

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evnero.geomfrog.base.bean.FileInfoBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.ViewFindUtils
import com.evnero.geomfrog.common.R
import com.flyco.tablayout.SlidingTabLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlin.properties.Delegates

class FilesActivity : BaseActivity(),IFilesContract.View {

    /**
     * Set from the intent in onCreate with a default of 0, so -1 only holds before onCreate runs;
     * forwarded to every fragment and to SearchFilesActivity.
     */
    private var folderId: Int = -1
    private var insideFolderId: Int = -1//在文件夹内部创建文件
    private var tabLayout: SlidingTabLayout by Delegates.notNull()
    /**
     * Order must match mFragments and the position cases in setData and instantiateItem: Word at 0
     * through EPS at 7.
     */
    private var titles: Array<String> = arrayOf("Word","Excel","PPT","PDF","TXT","DWG","AI","EPS")
    private var mFragments: List<Fragment?>? =null
    private var mAdapter: MyPagerAdapter? =null
    private var index = 0//当前时候所在页面
    private var presenter: FilesPresenter? = null
    /**
     * Set only in result(); it stops further scans in search() and lets setData deliver lists.
     */
    private var isResult: Boolean =false
    /**
     * Keeps the permission settings screen from opening more than once per activity instance,
     * since onResume requests permission again after returning from it.
     */
    private var settingsOpened: Boolean = false

    private var wordFileFragment: FileFragment ?= null
    private var word_data: List<FileInfoBean>? = null
    private var excelFileFragment: FileFragment ?= null
    private var excel_data: List<FileInfoBean>? = null
    private var pptFileFragment: FileFragment ?= null
    private var ppt_data: List<FileInfoBean>? = null
    private var pdfFileFragment: FileFragment ?= null
    private var pdf_data: List<FileInfoBean>? = null
    private var txtFileFragment: FileFragment ?= null
    private var txt_data: List<FileInfoBean>? = null
    private var dwgFileFragment: FileFragment ?= null
    private var dwg_data: List<FileInfoBean>? = null
    private var aiFileFragment: FileFragment ?= null
    private var ai_data: List<FileInfoBean>? = null
    private var epsFileFragment: FileFragment ?= null
    private var eps_data: List<FileInfoBean>? = null


    /**
     * setData overwrites this before handing it to any fragment, so fragments only ever receive
     * the empty-list text through setData.
     */
    private var hint = "正在扫描本地文件..."

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_files)
        folderId = intent.getIntExtra("folderId",0)
        // A missing extra becomes 0, not the field's initial -1.
        insideFolderId = intent.getIntExtra("insideFolderId",0)
        // initView builds the fragments before initData creates the presenter; the back handler
        // uses a safe call, so a null presenter is tolerated.
        initView()
        initData()
    }

    private fun checkStorageManagerPermission() {
        // Runs on every onResume, so a grant made in the settings screen is picked up on return.
        XXPermissions.with(this)
            ?.permission("android.permission.MANAGE_EXTERNAL_STORAGE")
            ?.request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    // allGranted is ignored; any onGranted callback starts a scan.
                    search()
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    if (doNotAskAgain) {
                        showToast("被永久拒绝授权，请手动授予权限")
                        // After a permanent denial, the first time opens the app's permission
                        // page; later denials only show the toast.
                        if (!settingsOpened) {
                            settingsOpened = true
                            XXPermissions.startPermissionActivity(this@FilesActivity, permissions)
                        }
                    } else {
                        showToast("获取权限失败,部分功能可能无法使用！")
                    }
                }
            })
    }

    private fun search() {
        // Until result() arrives, each granted request starts another presenter.search call.
        if (!isResult) {
            showToast("正在扫描本地文件...")
            presenter?.search(Environment.getExternalStorageDirectory().toString())
        }
    }
    private fun initView() {
        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener {
            // Stops the scanning thread before the activity closes.
            presenter?.finidhThread()
            finish()
        }
        tabLayout = ViewFindUtils.find<SlidingTabLayout>(window.decorView,R.id.stFilesTab)

        // One Bundle is shared by all eight fragments, so each sees the same folder ids.
        val bundle = Bundle()
        bundle.putInt("folderId",folderId)
        bundle.putInt("insideFolderId",insideFolderId)


        wordFileFragment = FileFragment()
        wordFileFragment!!.setArguments(bundle)
        excelFileFragment = FileFragment()
        excelFileFragment!!.setArguments(bundle)
        pptFileFragment = FileFragment()
        pptFileFragment!!.setArguments(bundle)
        pdfFileFragment = FileFragment()
        pdfFileFragment!!.setArguments(bundle)
        txtFileFragment = FileFragment()
        txtFileFragment!!.setArguments(bundle)
        dwgFileFragment = FileFragment()
        dwgFileFragment!!.setArguments(bundle)
        aiFileFragment = FileFragment()
        aiFileFragment!!.setArguments(bundle)
        epsFileFragment = FileFragment()
        epsFileFragment!!.setArguments(bundle)

        mFragments = listOf(wordFileFragment,excelFileFragment,pptFileFragment,
            pdfFileFragment,txtFileFragment,dwgFileFragment,aiFileFragment,epsFileFragment)
        mAdapter = MyPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.viewpager).adapter = mAdapter
        Log.i("-----","${titles.size}----${mFragments?.size}----")
        // The titles array and the adapter count must have the same length (8); the log line above
        // prints both sizes.
        tabLayout.setViewPager(findViewById<ViewPager>(R.id.viewpager), titles)

        findViewById<RelativeLayout>(R.id.rlFilesSearch).setOnClickListener {
            var intent = Intent(this,SearchFilesActivity::class.java)
            intent.putExtra("folderId",folderId)
            intent.putExtra("insideFolderId",insideFolderId)
            startActivity(intent)
        }
    }

    private fun initData() {
        presenter = FilesPresenter()
        presenter?.attachView(this)
        presenter?.start()

        // The first page shown never fires onPageSelected, so page 0 only gets data from
        // setData(index) in result().
        findViewById<ViewPager>(R.id.viewpager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Before result() this only records the index, because setData returns early.
            override fun onPageSelected(position: Int) {
                index = position
                setData(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        checkStorageManagerPermission()
    }

    /**
     * Called by the presenter when its scan is done. Example: if the user is on the PDF tab (index
     * 3), only the PDF page receives pdf_data now; switching to TXT later calls setData(4) with
     * the stored txt_data.
     */
    override fun result() {
        isResult = true
        word_data = presenter?.getWordData()
        excel_data = presenter?.getExcelData()
        ppt_data = presenter?.getPptData()
        pdf_data = presenter?.getPdfData()
        txt_data = presenter?.getTxtDate()
        ai_data = presenter?.getAIDate()
        dwg_data = presenter?.getDwgDate()
        eps_data = presenter?.getEsp()

        setData(index)
    }

    /**
     * A position outside 0..7 matches no case and does nothing.
     */
    private fun setData(position:Int) {
        if (!isResult) return
        hint = "还没有文件！"
        when (position) {
            0 -> wordFileFragment?.setData(word_data,hint)
            1 -> excelFileFragment?.setData(excel_data,hint)
            2 -> pptFileFragment?.setData(ppt_data,hint)
            3 -> pdfFileFragment?.setData(pdf_data,hint)
            4 -> txtFileFragment?.setData(txt_data,hint)
            5 -> dwgFileFragment?.setData(dwg_data,hint)
            6 -> aiFileFragment?.setData(ai_data,hint)
            7 -> epsFileFragment?.setData(eps_data,hint)
        }
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            // Reports 0 pages while mFragments is null.
            return mFragments?.size ?: 0
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            // The fragment manager calls this only when it has no fragment for the position yet.
            return mFragments!![position]!!
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // After recreation, super returns the fragment restored by the fragment manager
            // instead of calling getItem; storing it keeps setData aimed at the instance actually
            // on screen.
            val fragment = super.instantiateItem(container, position)
            if (fragment is FileFragment) when (position) {
                0 -> wordFileFragment = fragment
                1 -> excelFileFragment = fragment
                2 -> pptFileFragment = fragment
                3 -> pdfFileFragment = fragment
                4 -> txtFileFragment = fragment
                5 -> dwgFileFragment = fragment
                6 -> aiFileFragment = fragment
                7 -> epsFileFragment = fragment
            }
            return fragment
        }
    }

    /**
     * View-contract callback that closes the screen.
     */
    override fun backActivity() {
        finish()
    }

    override fun onDestroy() {
        // Stops the thread and detaches the view before super.onDestroy, so no callback reaches a
        // destroyed activity.
        presenter?.finidhThread()
        presenter?.detachView()
        super.onDestroy()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // For request code 1017, on Android 11 and later, where isExternalStorageManager
            // exists, a toast reports that all-files access is still missing.
            1017 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    showToast("没有获得权限，无法读取手机文件！")
                }
            }
        }
    }
}
