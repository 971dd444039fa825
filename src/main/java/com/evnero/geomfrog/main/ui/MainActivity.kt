/*
 * Runs the app's main screen: four tab fragments share one container, a center button opens a menu
 * popup that launches other screens, and the activity also handles external share intents,
 * folder/card extras, QR scan results and a floating AI search result. onCreate builds the tabs
 * first, then initData attaches MainPresenter and either sends the stored token or clears local
 * data and goes to login. Share and folder extras are processed only if the activity is not
 * already finishing. onNewIntent repeats the tab switch and extra handling when this instance is
 * reused. The presenter reports back through the IMainContract.View methods, and EventBus events
 * can show the AI float or close this screen, so the register in onCreate is paired with the
 * unregister in onDestroy.
 */
package com.evnero.geomfrog.main.ui

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.R
import com.evnero.geomfrog.model.bean.VersionBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.net.SignAndSend
import com.evnero.geomfrog.base.utils.GlideEngine
import com.evnero.geomfrog.common.media.file.FilesActivity
import com.evnero.geomfrog.common.media.imagepicker.PreviewImageActivity
import com.evnero.geomfrog.common.widget.dialog.VersionDialog
import com.evnero.geomfrog.common.widget.popupwindow.MainMenuPopup
import com.evnero.geomfrog.common.zxing.activity.CaptureActivity
import com.evnero.geomfrog.data.api.Apis
import com.evnero.geomfrog.data.eventbus.AiFloatEvent
import com.evnero.geomfrog.data.eventbus.MainFinishEvent
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.ui.card.ShareCardActivity
import com.evnero.geomfrog.folder.ui.discover.DiscoverFragment
import com.evnero.geomfrog.folder.ui.folder.FolderActivity
import com.evnero.geomfrog.folder.ui.folder.FolderDiscoveryActivity
import com.evnero.geomfrog.folder.ui.folder.SpaceFragment
import com.evnero.geomfrog.function.ui.door.OpenDoorActivity
import com.evnero.geomfrog.function.ui.whiteboard.GalleryActivity
import com.evnero.geomfrog.main.contract.IMainContract
import com.evnero.geomfrog.main.presenter.MainPresenter
import com.evnero.geomfrog.main.ui.fragment.NoticeFragment
import com.evnero.geomfrog.main.ui.fragment.UserFragment
import com.evnero.geomfrog.note.ui.MemoListActivity
import com.evnero.geomfrog.user.ui.login.LoginActivity
import com.evnero.geomfrog.user.ui.user.UserCenterActivity
import com.evnero.geomfrog.user.ui.user.set.IntroSelfActivity
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under this path so other modules can open the main screen by route
 * instead of by class.
 */
@Route(path = "/main/MainActivity")
class MainActivity : BaseActivity(),IMainContract.View {
    /**
     * Set in initData and read by showAiFloatResult; it stays null until initData has run.
     */
    private var dbManager: DBManager? = null
    /**
     * Holds the last version dialog so that a later version callback dismisses it before building
     * a new one.
     */
    private var versionDialog: VersionDialog? = null
    private var isForeground = false
    var presenter: MainPresenter? = null
    private var lastIndex: Int = 0
     /**
      * Index of the visible tab. It starts at -1 so the first switchFragment call never matches it
      * and always commits a transaction; for example, switchFragment(0) from initView shows the
      * space fragment rather than calling backToTop.
      */
     var mIndex: Int =-1

    /**
     * Written by setFriendNotice from the presenter's new-friend count.
     */
    var friendNoticeCount=0
    private var messageNoticeCount=0
    /**
     * Tab opened by onCreate and onNewIntent. It starts at 0, and the only reassignment (when type
     * is 1) sets it to 0 again, so both paths open the first tab.
     */
    private var selectIndex: Int = 0
    private var type: Int = 0
    /**
     * Reset in onResume and whenever a new AI float is shown. The first touch on the float sets
     * it, so a second touch before leaving cannot open the search screen twice.
     */
    private var isCome = false //防止返回的时候点击两下

    //所有权限
    var PERMISSIONS = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    /**
     * A new popup is built on every center-button tap; this keeps the current one so it can be
     * dismissed first.
     */
    private var menuPupop:MainMenuPopup?=null
    //Fragment
    private var spaceFragment: SpaceFragment? = null
    /**
     * The fragments are created once in initView and reused; switchFragment adds each one to the
     * container only on its first visit.
     */
    private var discoveryFragment: DiscoverFragment? = null
    private var noticeFragment: NoticeFragment? = null
    private var userFragment: UserFragment? = null

    /**
     * Only an event with isShow set re-arms the touch guard and tries to show the float; other
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AiFloatEvent) {//显示图像搜索结果
        if(event.isShow){
            isCome=false
            showAiFloatResult()
        }
    }
    /**
     * Lets other screens close the main screen by posting an event with isFinish set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainFinishEvent) {//关闭主页
        if(event.isFinish){
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        EventBus.getDefault().register(this)
        // A type of 1 forces the first tab; any other value leaves selectIndex as it was.
        type = intent.getIntExtra("type", 0)
        if(type == 1) {
            selectIndex = 0
        }
        // initView must run before initData, because initData may finish the activity and the tab
        // views and fragments need to exist either way.
        initView()
        initData()
        // When initData found no token it has already opened login and called finish, so share and
        // folder screens are not opened on top of it.
        if (isFinishing) return
        getActionSend(intent.getBundleExtra("extras"),intent.getStringExtra("action"))//接收外部分享
        if(SpMyInfo.setUserInfo){
            startActivity(Intent(this,IntroSelfActivity::class.java))
        }
        getShareData(intent)
    }

    /**
     * 获取分享参数
     */
    private fun getShareData(intent: Intent) {
        // Any exception is swallowed, including NumberFormatException from toInt, so a malformed
        // id simply opens nothing.
        try {
            val folderId = intent.getStringExtra("folderId")    //团图ID
            val cardId = intent.getStringExtra("cardId")        //文件ID
            // A missing, empty or "0" folder id means there is no shared folder to open.
            if (TextUtils.isEmpty(folderId)) return
            if ("0" == folderId) return
            // With no card, or card "0", the folder discovery screen opens with the folder id as
            // an Int. For example, folderId "12" with cardId "0" opens discovery for 12, while
            // cardId "7" opens ShareCardActivity with cards [7], and the folder id is not passed.
            if (TextUtils.isEmpty(cardId)){
                val id = folderId?.toInt()
                val intent=Intent(this,FolderDiscoveryActivity::class.java)
                intent.putExtra("folderId", id)
                startActivity(intent)
            }else{
                if("0"==cardId){
                    val id = folderId?.toInt()
                    val intent=Intent(this,FolderDiscoveryActivity::class.java)
                    intent.putExtra("folderId", id)
                    startActivity(intent)
                }else {
                    val indexList = ArrayList<Int>()
                    indexList.add(if (cardId == null) 0 else cardId.toInt())
                    val intent = Intent(this, ShareCardActivity::class.java)
                    // Index 0 points at the single entry in the cards list.
                    intent.putExtra("index", 0)
                    intent.putIntegerArrayListExtra("cards", indexList)
                    startActivity(intent)
                }
            }
        }catch (e:Exception){
        }
    }

    private fun initView() {
        // The four tabs switch fragments; the center button opens the menu instead of changing
        // tabs.
        llTabOne.setOnClickListener { switchFragment(0) }
        llTabTwo.setOnClickListener { switchFragment(1) }
        clTabThree.setOnClickListener { switchFragment(2) }
        clTabFour.setOnClickListener { switchFragment(3) }
        llTabCenter.setOnClickListener { showMenuPupop() }
        spaceFragment = SpaceFragment()
        discoveryFragment = DiscoverFragment()
        noticeFragment = NoticeFragment()
        userFragment = UserFragment()
        switchFragment(selectIndex)
    }

    private fun initData() {
        dbManager=DBManager.getInstance(this)
        presenter = MainPresenter()
        // The view is attached before start so the presenter can call back into this activity.
        presenter!!.attachView(this)
        presenter!!.start()
        val uid = SpMyInfo.TPNSToken
        // Without a stored token the session is treated as invalid: logout request, cleared
        // preferences and database, then login.
        if (uid.isNullOrEmpty()) {//异常分支 token不存在 回登录页面
            presenter?.logout()
            SpMyInfo.clean()
            DBManager.getInstance(mContext).clearAllData()
            startActivity(Intent(this, LoginActivity::class.java))
            this.finish()
        }else{
            presenter?.setUserTPNSToken(uid)
        }
    }

    /**
     * 切换Fragment
     */
    private fun switchFragment(index: Int) {
        Log.i("-----index-------","$index=------=$mIndex")
        // Tapping the current tab again scrolls tabs 0 and 1 back to the top; tabs 2 and 3 do
        // nothing.
        if (index == mIndex) {
            when(index){
             0->{spaceFragment?.backToTop()}
             1->{discoveryFragment?.backToTop()}
            }
            return
        }
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Every fragment is hidden first, so after the show below only the chosen one is visible.
        // Hidden fragments stay added, so their state survives tab switches.
        spaceFragment?.let { transaction.hide(it) }
        discoveryFragment?.let { transaction.hide(it) }
        noticeFragment?.let { transaction.hide(it) }
        userFragment?.let { transaction.hide(it) }

        when (index) {
            0 -> {
                spaceFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        // The first visit adds the fragment to main_container; later visits only
                        // show it.
                        transaction.add(R.id.main_container, it).show(it)
                    }
                }

            }
            1 -> {
                discoveryFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.main_container, it).show(it)
                    }
                }
            }
            2 -> {
                noticeFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.main_container, it).show(it)
                    }
                }
            }
            3 -> {
                userFragment?.let {
                    if (it.isAdded) {
                        transaction.show(it)
                    } else {
                        transaction.add(R.id.main_container, it).show(it)
                    }
                }
            }
        }
        transaction.commit()
        // mIndex must be updated before selectTabItem, which reads it to choose the highlighted
        // tab.
        mIndex = index
        selectTabItem()
    }


    /**
     * tab位置选中调整
     */
    private fun selectTabItem() {
        // All four tabs are reset to their normal icon and dimmed text, and then only the tab
        // matching mIndex is highlighted.
        ivTabOne.setImageResource(R.mipmap.ic_main_tab_normal);
        ivTabTwo.setImageResource(R.mipmap.ic_main_tab2_normal);
        ivTabThree.setImageResource(R.mipmap.ic_main_tab3_normal);
        ivTabFour.setImageResource(R.mipmap.ic_main_tab4_normal);
        tvTabOne.setTextColor(resources.getColor(R.color.white_4d))
        tvTabTwo.setTextColor(resources.getColor(R.color.white_4d))
        tvTabThree.setTextColor(resources.getColor(R.color.white_4d))
        tvTabFour.setTextColor(resources.getColor(R.color.white_4d))
        when (mIndex) {
            0 -> {
                ivTabOne.setImageResource(R.mipmap.ic_main_tab_select)
                tvTabOne.setTextColor(resources.getColor(R.color.white))
            }
            1 -> {
                ivTabTwo.setImageResource(R.mipmap.ic_main_tab2_select)
                tvTabTwo.setTextColor(resources.getColor(R.color.white))
            }
            2 -> {
                ivTabThree.setImageResource(R.mipmap.ic_main_tab3_select)
                tvTabThree.setTextColor(resources.getColor(R.color.white))
            }
            3 -> {
                ivTabFour.setImageResource(R.mipmap.ic_main_tab4_select)
                tvTabFour.setTextColor(resources.getColor(R.color.white))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to this screen refreshes the user id, checks the version and reloads new
        // friends, and re-arms the AI float touch.
        isCome=false
        presenter?.updateUid()//第一次进入APP 用户信息(没有uid时)
        presenter?.getVersion()
        presenter?.getNewFriendList()//获取新朋友列表
    }


    /**
     * 显示主菜单popupWindow
     */
    private fun showMenuPupop() {
        // The previous popup is dismissed and dropped so that taps do not stack several popups.
        menuPupop?.dismiss()
        menuPupop=null
        // Every item dismisses the popup before acting. The scan item goes through the permission
        // request before the camera, and the invite item starts CaptureActivity with request code
        // 1014, which onActivityResult handles.
        menuPupop = MainMenuPopup(this,OnItemClickListener { v ->
            menuPupop?.dismiss()
            when (v.id) {
                R.id.llMenuThree -> { //文档库
                    val intent = Intent(this@MainActivity, FilesActivity::class.java)
                    startActivity(intent)
                }
                R.id.llMenuOne -> {//从相册选择
                    openAlbum()
                }
                R.id.llMenuTwo -> {//创建新团
                    spaceFragment?.createFolder(0)
                }
                R.id.llMenuFour ->  {//加入团队
                    spaceFragment?.joinFolder()

                }
                R.id.llMenuFive -> {//扫一扫
                    requestPermissin()//请求相机权限
                }
                R.id.llMenuSix -> {//邀请链接
                    val intent = Intent(this@MainActivity, CaptureActivity::class.java)
                    startActivityForResult(intent, 1014)
                }
                R.id.llMenuSeven -> {//备忘录
                    val intent = Intent(this@MainActivity, MemoListActivity::class.java)
                    startActivity(intent)
                }
                R.id.llMenuEight -> {//切割
                    showToast("敬请期待！")
                }
                R.id.llMenuNine -> {//白板
                    startActivity(Intent(this@MainActivity, GalleryActivity::class.java))
                }
                R.id.llMenuTen -> {//OCR
                    showToast("敬请期待！")
                }
                R.id.llMenuEleven -> {//智能门
                    val intent=Intent(this@MainActivity,OpenDoorActivity::class.java)
                    startActivity(intent)
                }
                R.id.llMenuTwelve -> {//扫描创建图库
                    spaceFragment?.createFolder(1)
                }
            }
        })
        menuPupop!!.setPopupGravity(Gravity.BOTTOM)
        menuPupop!!.showPopupWindow()
    }

    //显示更新版本对话框
    override fun showUpdateVersion(bean: VersionBean) {
        // Any earlier dialog is dismissed before the new one is built from the version bean.
        versionDialog?.dismiss()
        versionDialog =null
        versionDialog= VersionDialog(this,bean)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance runs the same tab switch and extra handling as onCreate, reading the
        // new intent passed in here.
        if(intent==null) return
        presenter?.updateUid()//第一次进入APP 用户信息(没有uid时)
        type = intent.getIntExtra("type", 0)
        if(type == 1) {
            selectIndex = 0
        }
        Log.i("----main----","$type----$selectIndex")
        switchFragment(selectIndex)
        getActionSend(intent.getBundleExtra("extras"),intent.getStringExtra("action"))//接收外部分享
        getShareData(intent)
    }

    /////显示后台ai图像搜索结果
    private fun showAiFloatResult() {
        // Only the first stored AI result is checked; nothing is shown when there is no result, or
        // when its count is null or 0 or less. For example, a count of 3 shows the float.
        val list= dbManager?.queryAiResultBean()
        if(list==null||list.size==0){
            return
        }
        val bean = list.get(0)
        val  result=bean.result
        if (result == null||result<=0) return
        // The float is tagged "ai", and the touch handler uses the same tag to dismiss it.
        EasyFloat.with(this)
            .setLayout(R.layout.float_ai_search)
            .setSidePattern(SidePattern.RESULT_HORIZONTAL)
            .setShowPattern(ShowPattern.ALL_TIME)//一直显示
            .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, 0, 500)
            .setDragEnable(true)
            .setTag("ai")
            .registerCallbacks(object : OnFloatCallbacks {
                override fun touchEvent(view: View, event: MotionEvent) {
                    // On the first touch-down it opens the AI search screen by route and removes
                    // itself; the isCome check blocks repeats until the flag is reset.
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        if(isCome) return
                        isCome=true
                        ARouter.getInstance().build("/folder/AiSearchActivity").navigation()
                        EasyFloat.dismissAppFloat("ai")
                    }
                }
                override fun createdResult(isCreated: Boolean, msg: String?, view: View?) {}
                override fun show(view: View) {}
                override fun hide(view: View) {}
                override fun dismiss() {}
                override fun drag(view: View, event: MotionEvent) {}
                override fun dragEnd(view: View) {}
            })
            .show()
    }

    /**
     * Back sends the user to the home screen instead of finishing, so this activity stays in its
     * task.
     */
    override fun onBackPressed() { //回到桌面
        val intent=Intent(Intent.ACTION_MAIN)
        intent.flags=Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are used, and only request code 1014 (the QR capture) is
        // handled.
        if (resultCode != Activity.RESULT_OK) return
        if(requestCode == 1014){//二维码扫描 响应点 1
            try {
                var uid: String? = null
                // The scanned text comes back from CaptureActivity in the "result" extra.
                val result = data?.getStringExtra("result")
                // The prefixes are stripped by length: "UID:" is 4 chars and "GEOMFROG_ADDTEAM:"
                // is 17. So "UID:123" searches user 123. A non-numeric UID shows the invalid-code
                // toast.
                if (result != null && result.startsWith("UID:")) {
                    uid = result.substring(4)
                    uid!!.toIntOrNull()?.let { presenter?.searchUser(it) } ?: showToast("扫描到无效的二维码！")          //请求查询好友分享码
                }else if(result != null && result.startsWith("GEOMFROG_ADDTEAM:")){
                    uid = result.substring(17)
                    // The rest of the text after the team prefix is passed to the presenter as a
                    // string without conversion.
                    presenter?.searchInvitedCode(uid)  //查询邀请码人信息
                }else{
                    // Any other content is shown as raw text; a null result would be concatenated
                    // as the text "null".
                    showToast("扫描到二维码内容："+result)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate so the bus no longer delivers events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }
    /**
     * 添加图片
     * @param extras
     */
    private fun getActionSend(extras: Bundle?,action:String?) {
        // Only ACTION_SEND and ACTION_SEND_MULTIPLE are handled. Each shared URI is converted to a
        // file path, and the paths are opened in the image preview with type 1.
        if (Intent.ACTION_SEND == action||Intent.ACTION_SEND_MULTIPLE==action) {
            try {
                val selectList = ArrayList<String?>()
                if(Intent.ACTION_SEND == action) {
                    if (extras?.containsKey(Intent.EXTRA_STREAM) == true) {
                        var imageUri = extras?.getParcelable<Uri>(Intent.EXTRA_STREAM)
                        var path = if (imageUri == null) null else getRealPathFromURI(this, imageUri)
                        if (!TextUtils.isEmpty(path)) {
                            Log.i("---path----", path.toString())
                            if (path != null) {
                                selectList.add(path)
                            }
                        }
                    }
                }else if(Intent.ACTION_SEND_MULTIPLE == action){
                    val imageUriArrayList = extras?.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)
                    // A null list throws here and is logged by the catch below; an empty list
                    // returns without opening the preview.
                    if (imageUriArrayList!!.size == 0) return
                    for (imageUri in imageUriArrayList) {
                        val path = if (imageUri == null) null else getRealPathFromURI(this, imageUri)
                        // URIs that cannot be resolved to a path are skipped rather than stopping
                        // the loop.
                        if (path == null) continue
                        selectList.add(path)
                    }
                }
                val intent=Intent(this,PreviewImageActivity::class.java)
                intent.putExtra("index", 0)
                intent.putExtra("select", selectList)
                intent.putExtra("type", 1)
                startActivity(intent)
            } catch (e: Exception) {
                LogUtils.e(javaClass.name, e.toString())
            }
        }
    }


    /**
     * Reads the MediaStore DATA column for the URI. If the resolver gives no cursor, the URI's own
     * path part is returned; a missing column or an empty cursor gives null.
     */
    private fun getRealPathFromURI(act: Activity, contentUri: Uri): String? {
        val proj = arrayOf<String>(MediaStore.Images.Media.DATA)
        // The cursor is closed as soon as the path has been read.
        val cursor = act.contentResolver.query(contentUri, proj, null, null, null) ?: return contentUri.path
        cursor.use {
            val column_index: Int = it.getColumnIndex(MediaStore.Images.Media.DATA)
            if (column_index < 0 || !it.moveToFirst()) return null
            return it.getString(column_index)
        }
    }

    /**
     * 跳转到用户信息界面
     */
    override fun goUserCenterActivity(uid: Int) {
        // Opens the user center for the given uid passed as the "uid" extra.
        val intent=Intent(this, UserCenterActivity::class.java)
        intent.putExtra("uid",uid)
        startActivity(intent)
    }

    /**
     * Because nothing is saved, a recreated activity starts with an empty fragment manager, and
     * the fragments that initView creates are not added alongside restored copies.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 不调用super，不保存实例状态
    }
    /**
     * Logs the label, package name and version name of every installed package returned by the
     * package manager.
     */
    private fun getAppPackageList(){
        val packageInfoList=packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES)
        for(inf in packageInfoList){
            Log.i("--app--","${inf.applicationInfo.loadLabel(packageManager)}------${inf.packageName}----${inf.versionName}")
        }
    }

    /**
     * Signs a fixed date string with Apis.secretKey through SignAndSend.sign and logs the result.
     * On an exception the stack trace is printed and "null" is logged.
     */
    private fun test(){
        var signMd5:String?=null
        try {
            signMd5=SignAndSend.sign(Apis.secretKey,"Wed, 23 Dec 2020 07:03:19 GMT")
        }catch (e:Exception){
            e.printStackTrace();
        }
        Log.i("---result---",signMd5.toString())
    }

    override fun addSuccess(folderId: Int) {
        // Called after a team join succeeds; it opens the joined folder by id.
        showToast("已加入团队图版！")
        val intent=Intent(this,FolderActivity::class.java)
        intent.putExtra("folderId",folderId);
        startActivity(intent)
    }

    /**
     * 未读通知 未读信息
     */
    override fun setFriendNotice(noticeCount: Int, newFriendCount: Int) {
        // The unread dot on the third tab shows when the two counts add up to more than zero; for
        // example, 0 notices and 2 new friends shows it, and 0 and 0 hides it.
        messageNoticeCount=noticeCount
        friendNoticeCount = newFriendCount
        if(noticeCount+newFriendCount>0){
            ivTabThreeDot.visibility=View.VISIBLE
        }else{
            ivTabThreeDot.visibility=View.GONE
        }
        //是否显示新朋友数量
        noticeFragment?.setNewFriendNoticeCount()

    }

    /**
     * Opens the gallery for up to 20 images, three per row, with no camera entry. The selected
     * real paths go to UploadFilesActivity with folderId -1 and type 1.
     */
    private fun openAlbum() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
        .isCamera(false)
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)// 是否开启微信图片选择风格
            .maxSelectNum(20)// 图片最大选择数量
            .imageSpanCount(3)// 每行显示个数
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    // An empty or null selection stops here; items with an empty realPath are
                    // skipped, so the upload screen can still open with an empty list.
                    if(result.isNullOrEmpty()) return
                    val selectList = ArrayList<String>()
                    for (media in result) {
                        val path: String? = media.realPath
                        if (path == null||path.isEmpty()) continue
                        selectList.add(media.realPath)
                    }
                    //选择文档后续处理
                    ARouter.getInstance().build("/folder/UploadFilesActivity")
                        .withStringArrayList("imagePath", selectList)
                        .withInt("folderId",-1)
                        .withInt("type",1)//1：代表调用文档库
                        .navigation()
                }
                // Cancelling the picker does nothing.
                override fun onCancel() {
                }
            })
    }

    /**
     * 打开摄像头
     */
    private fun openCamera(){
        // Takes photos with the camera and forwards their real paths to the same upload screen as
        // openAlbum, with folderId -1 but type 0.
        PictureSelector.create(this)
            .openCamera(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_WeChat_style)
            .isWeChatStyle(true)// 是否开启微信图片选择风格
            .imageSpanCount(3)// 每行显示个数
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    if(result.isNullOrEmpty())return
                    val selectList = ArrayList<String>()
                    for (media in result) {
                        // Logs every path variant of the captured media before filtering on
                        // realPath.
                        Log.i("---path---","$media-----${media.realPath}-------${media.path}-------${media.androidQToPath}---${media.compressPath}---${media.fileName}")
                        val path: String? = media.realPath
                        if (path == null||path.isEmpty()) continue
                        selectList.add(media.realPath)
                    }
                    //选择文档后续处理
                    ARouter.getInstance().build("/folder/UploadFilesActivity")
                        .withStringArrayList("imagePath", selectList)
                        .withInt("folderId",-1)
                        .withInt("type",0)
                        .navigation()
                }
                override fun onCancel() {

                }
            })
    }

    /**
     * 申请权限
     */
    fun requestPermissin() {//请求存储和相机权限
        // Requests storage read/write and camera permissions together. Only when all of them are
        // granted does the camera open; a partial grant shows the failure toast.
        XXPermissions.with(this)
            .permission(*PERMISSIONS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        openCamera()
                    } else {
                        showToast("获取权限失败,相机功能无法使用！")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // A permanent denial sends the user to the app's system permission settings,
                    // because the request dialog can no longer be shown.
                    if (never) {
                        showToast("被永久拒绝授权，请手动授予权限")
                        //如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@MainActivity, permissions)
                    } else {
                        showToast("获取权限失败,相机功能无法使用！")
                    }
                }
            })
    }
}
