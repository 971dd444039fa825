/*
 * Hosts the four bottom tabs of the main screen and reacts to app-wide events. Tab changes go
 * through switchFragment, which hides every tab fragment, shows the chosen one (adding it to the
 * container on first use), records the index and calls selectTabItem to restyle the bar. EventBus
 * events, LiveData from the three view models and the push-registration callback all drive this
 * activity's UI and global data. The activity registers with EventBus in initView and unregisters
 * in onDestroy, where pending delayed messages are also dropped and uploads are stopped.
 */
package com.evnero.geomfrog.view.ui.main

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityMainBinding
import com.evnero.geomfrog.downloadManager
import com.evnero.geomfrog.uploadManager
import com.evnero.geomfrog.model.bean.VersionBean
import com.evnero.geomfrog.model.bean.type.UserType
import com.evnero.geomfrog.model.event.ShowToastEvent
import com.evnero.geomfrog.model.event.ShowUploadPopupEvent
import com.evnero.geomfrog.model.event.SwitchMainModelEvent
import com.evnero.geomfrog.view.ui.main.fragment.FindFragment
import com.evnero.geomfrog.view.ui.main.fragment.LibFragment
import com.evnero.geomfrog.view.ui.main.fragment.MineFragment
import com.evnero.geomfrog.view.ui.main.fragment.NoticeFragment
import com.evnero.geomfrog.viewmodel.request.AppViewModel
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.evnero.geomfrog.viewmodel.state.MainViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.AppUtils
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushManager
import layout.VersionDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class MainActivity : BaseActivity<ActivityMainBinding>() {

    private val mViewModel: MainViewModel by viewModels()
    private val appViewModel: AppViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()


    //主页数据状态(底部模块)
    private var mLastIndex = 0
    /**
     * -1 means no tab is shown yet, so the first switchFragment call from initView never hits the
     * early return, even with index 0.
     */
    private var mIndex = -1

    /**
     * Each fragment is first looked up among those the fragment manager already holds, such as
     * fragments restored after recreation. A new one is created only when none is found, so a
     * restored tab is not added a second time.
     */
    private val libFragment by lazy { supportFragmentManager.fragments.filterIsInstance<LibFragment>().firstOrNull() ?: LibFragment() }
    private val mineFragment by lazy { supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull() ?: MineFragment() }
    private val findFragment by lazy { supportFragmentManager.fragments.filterIsInstance<FindFragment>().firstOrNull() ?: FindFragment() }
    private val noticeFragment by lazy { supportFragmentManager.fragments.filterIsInstance<NoticeFragment>().firstOrNull() ?: NoticeFragment() }

    //升级
    var versionDialog: VersionDialog? = null


    /**
     * Lets any sender switch tabs by index through the same path the tab bar uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SwitchMainModelEvent) {
        switchFragment(event.model)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowUploadPopupEvent) {
        // Popups and toasts from events are only shown while isActive is true.
        if (isActive) {
            showUploadPopup(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowToastEvent) {
        if (isActive) {
            showToast(event.msg)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This registration pairs with the unregister in onDestroy; without it, none of the
        // subscriber methods above receive events.
        EventBus.getDefault().register(this)

        // The starting tab comes from the "index" extra and defaults to 0.
        switchFragment(intent.getIntExtra("index", 0))

        // Tab indexes are 0 lib, 1 notice, 2 find and 3 mine; switchFragment, selectTabItem and
        // onBackPressed all rely on this mapping.
        binding.llTabLib.setOnClickListener { switchFragment(0) }
        binding.llTabNotice.setOnClickListener { switchFragment(1) }
        binding.llTabFind.setOnClickListener { switchFragment(2) }
        binding.llTabMine.setOnClickListener { switchFragment(3) }

        // 清除通知栏
        val manger = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manger.cancelAll()

        //注册推送
        registerTPNS()
    }

    /**
     * Observers are attached before the version check and WebSocket setup start, and those two
     * calls feed them.
     */
    override fun createObserver() {
        super.createObserver()

        mViewModel.noticeLiveData.observe(this, Observer {
            updateNotice(it)
        })
        mViewModel.toastDataState.observe(this, Observer {
            showToast(it)
        })
        mViewModel.needLoginDataState.observe(this, Observer {
            // Comparing against true keeps a null value from opening login.
            if (true == it) goLoginActivity()
        })
        appViewModel.versionLiveData.observe(this, Observer {
            checkVersionState(it)
        })

        //检查版本更新
        appViewModel.getVersion()

        //初始化 WebSocket
        mViewModel.initWebSocket()
    }

    /**
     * Pending upload and download tasks are resumed each time the activity is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //开启上传和下载任务
        uploadManager.continueUpload()
        downloadManager.continueDownload()
    }


    override fun onResume() {
        super.onResume()

        //更新用户信息
        MyApp.getGlobalViewModelInstance().getUserInfo_2()
        MyApp.getGlobalViewModelInstance().getUserStorage()

        //刷新相册视图
        try {
            // Asks the media scanner to scan the external storage root. Any exception is only
            // printed, so onResume still completes.
            MediaScannerConnection.scanFile(
                this, arrayOf<String>(Environment.getExternalStorageDirectory().path), null
            ) { _, _ ->
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Selecting the tab that is already shown returns early, without starting a transaction.
     */
    private fun switchFragment(index: Int) {
        if (index == mIndex) {
            when (index) {
                0 -> libFragment
            }
            return
        }
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()

        //隐藏所有
        libFragment?.also { transaction.hide(it) }
        mineFragment?.also { transaction.hide(it) }
        findFragment?.also { transaction.hide(it) }
        noticeFragment?.also { transaction.hide(it) }

        //显示指定
        when (index) {
            // A fragment is added to the container only on its first selection; after that it is
            // just shown, which keeps its state.
            0 -> libFragment?.also {
                if (it.isAdded) transaction.show(it) else
                    transaction.add(binding.flMainContainer.id, it).show(it)
            }
            // Opening the notice tab also hides the unread badge.
            1 -> noticeFragment?.also {
                if (it.isAdded) transaction.show(it) else
                    transaction.add(binding.flMainContainer.id, it).show(it)
            }.also { binding.llTabNoticeMark.visibility = View.GONE }
            2 -> findFragment?.also {
                if (it.isAdded) transaction.show(it) else
                    transaction.add(binding.flMainContainer.id, it).show(it)
            }
            3 -> mineFragment?.also {
                if (it.isAdded) transaction.show(it) else
                    transaction.add(binding.flMainContainer.id, it).show(it)
            }

        }

        transaction.commit()

        // mIndex must be updated before selectTabItem, because the highlight is chosen from it.
        mLastIndex = mIndex
        mIndex = index
        selectTabItem()

    }

    @SuppressLint("ResourceAsColor")
    private fun selectTabItem() {
        binding.ivTabLib.setImageResource(R.mipmap.ic_main_lib_normal)
        binding.ivTabFind.setImageResource(R.mipmap.ic_main_find_normal)
        binding.ivTabNotice.setImageResource(R.mipmap.ic_main_notice_normal)
        binding.ivTabMine.setImageResource(R.mipmap.ic_main_mine_normal)
        binding.ivTabTable.setImageResource(R.mipmap.ic_main_work_normal)
        binding.tvTabLib.setTextColor(resources.getColor(R.color.white_80))
        binding.tvTabFind.setTextColor(resources.getColor(R.color.white_80))
        binding.tvTabNotice.setTextColor(resources.getColor(R.color.white_80))
        binding.tvTabMine.setTextColor(resources.getColor(R.color.white_80))
        binding.tvTabTable.setTextColor(resources.getColor(R.color.white_80))
        when (mIndex) {
            0 -> {
                binding.ivTabLib.setImageResource(R.mipmap.ic_main_lib_select)
                binding.tvTabLib.setTextColor(resources.getColor(R.color.bar))
            }
            1 -> {
                binding.ivTabNotice.setImageResource(R.mipmap.ic_main_notice_select)
                binding.tvTabNotice.setTextColor(resources.getColor(R.color.bar))
            }
            2 -> {
                binding.ivTabFind.setImageResource(R.mipmap.ic_main_find_select)
                binding.tvTabFind.setTextColor(resources.getColor(R.color.bar))
            }
            3 -> {
                binding.ivTabMine.setImageResource(R.mipmap.ic_main_mine_select)
                binding.tvTabMine.setTextColor(resources.getColor(R.color.bar))
            }
        }
    }

    //检查版本更新
    private fun checkVersionState(bean: VersionBean?) {
        // A null bean does nothing.
        if (bean != null) {
            try {
                val versionCode = AppUtils.getAppVersionCode()
                // Example: with installed code 12, server version "13" and ignoreVersion not 13,
                // the dialog is shown. A missing version becomes 0. A non-numeric version throws,
                // and the exception is swallowed, so no dialog appears.
                val newVersion = bean.version?.toInt() ?: 0
                if (newVersion > versionCode && GlobalData.ignoreVersion != newVersion) {
                    showUpdateVersion(bean)
                }
            } catch (e: Exception) {

            }
        }
    }

    private fun showUpdateVersion(bean: VersionBean) {
        if (versionDialog != null) {
            versionDialog?.dismiss()
        }
        versionDialog = null

        versionDialog = VersionDialog(this, bean, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                // The click stores this version in GlobalData.ignoreVersion, so later checks skip
                // it until a higher version arrives.
                GlobalData.ignoreVersion = bean.version?.toInt() ?: 0
                versionDialog?.dismiss()
            }
        })
        versionDialog?.setPopupGravity(Gravity.CENTER)
        versionDialog?.showPopupWindow()
    }

    //返回键
    override fun onBackPressed() {
        // On the find tab, back first walks the web view's history. Otherwise the home screen is
        // started and this activity stays alive instead of finishing.
        if (mIndex == 2 && findFragment.webViewCanGoBack()) {
            findFragment.webViewGoBack()
        } else {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
        }
    }

    //app注册推送并接收推送服务了解
    private fun registerTPNS() {
        XGPushManager.registerPush(this, object : XGIOperateCallback {
            override fun onSuccess(data: Any, flag: Int) {
                // The push token is stored globally and passed to the user view model.
                // Registration failures are ignored.
                GlobalData.tpnsToken = data.toString()
                userViewModel.setUserInfo(UserType.token, GlobalData.tpnsToken.toString())
            }

            override fun onFail(data: Any, errCode: Int, msg: String) {

            }
        })
    }

    //推送消息计数
    fun updateNotice(count: Int) {
        Timber.i("------count=$count")
        // A count of zero or below hides the badge.
        if (count > 0) {
            binding.llTabNoticeMark.visibility = View.VISIBLE
            binding.tvNoticeCount.text = count.toString()
        } else {
            binding.llTabNoticeMark.visibility = View.GONE
        }
    }

    //上传成功
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 2 is the one showUploadPopup posts; it closes toastPopup three seconds after
            // the upload toast appears.
            when (msg.what) {
                2 -> {
                    toastPopup?.dismiss()
                    toastPopup = null
                }
            }
        }
    }

    private fun showUploadPopup(flag: Boolean) {
        if (flag) {
            showUploadToast()
            // Each call posts its own delayed message, and each message dismisses whatever
            // toastPopup is showing when it runs.
            handler.sendEmptyMessageDelayed(2, 3000)
        }
    }

    /**
     * Hides the bottom menu and tells the find fragment to hide its bars; showBarUI reverses both.
     */
    fun hideBarUI() {
        binding.llMainBottomMenu.visibility = View.GONE
        findFragment?.hideBarUI()
    }

    fun showBarUI() {
        binding.llMainBottomMenu.visibility = View.VISIBLE
        findFragment?.showBarUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@MainActivity)
        // Dropping pending messages keeps a delayed dismiss from running after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        MyApp.getUploadManager().stopUpload()
    }
}
