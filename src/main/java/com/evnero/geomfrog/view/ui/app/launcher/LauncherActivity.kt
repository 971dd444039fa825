/*
 * Routes the user on app start: onResume reads any share link or ACTION_SEND stream into sendType
 * and its ids or path, then either asks for agreement or requests storage permission. Both
 * permission outcomes call the view model's initData, and the Boolean observed from stateLiveData
 * drives getState. True picks a target by sendType: card or folder screens for links, a viewer
 * chosen by file suffix for shared files, or the main screen. False goes to the intro. The shared
 * state lives in sendType, shareCardId, shareFolderId and sendFilePath, which getState resets to 0
 * as it consumes them.
 */
package com.evnero.geomfrog.view.ui.app.launcher

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.ActivityLauncherBinding
import com.evnero.geomfrog.view.ui.lib.card.OriginFileActivity
import com.evnero.geomfrog.view.ui.lib.card.OriginImageActivity
import com.evnero.geomfrog.view.ui.lib.card.OtherFilesActivity
import com.evnero.geomfrog.view.ui.lib.card.ShowSingleCardActivity
import com.evnero.geomfrog.view.ui.lib.card.VideoPlayerActivity
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.webview.CommonWebViewActivity
import com.evnero.geomfrog.view.widget.dialog.UserAgreementDialog
import com.evnero.geomfrog.viewmodel.state.LauncherViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import timber.log.Timber

class LauncherActivity : BaseActivity<ActivityLauncherBinding>() {

    private val mViewModel: LauncherViewModel by viewModels()

    //分享文件类型  0 不是从外部分享出来，1外面图片链接分享，2，外部文件分享
    private var sendType: Int = 0
    //外部文件路径
    private var sendFilePath: String? = null

    /**
     * Both storage permissions are requested together in requestPermission.
     */
    private val BASIC_PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * 0 means no id came from the share link; getState only routes to a card or folder when the
     * value is above 0.
     */
    var shareCardId: Int = 0
    var shareFolderId: Int = 0
    private var userAgreementDialog: UserAgreementDialog? = null

    override fun initView(savedInstanceState: Bundle?) {}

    override fun onResume() {
        super.onResume()

        try {
            //外部网页分享进来的,链接解析文件夹和卡片id
            var url = intent?.data
            url?.run {
                val folderId = getQueryParameter("folderId")
                val cardId = getQueryParameter("cardId")
                Timber.i("-------folderId=${folderId}")
                // toInt throws NumberFormatException on text such as "abc", which the catch below
                // turns into sendType 0. A folderId parsed before that is kept.
                shareFolderId = folderId?.toInt() ?: 0
                shareCardId = cardId?.toInt() ?: 0
                sendType = 1
                // Clearing the activity's intent stops a later onResume from parsing the same link
                // or stream again.
                intent = null
            }

            // Because sendType is already 1 after a link, a link takes precedence over an
            // ACTION_SEND stream.
            if (sendType == 0 && intent != null) {
                var type = intent.type
                if (Intent.ACTION_SEND == intent.action && type != null) {
                    // EXTRA_STREAM holds the shared content Uri, which is turned into a file path
                    // for the suffix checks in getState.
                    val pic_filepath: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                    if (pic_filepath != null) {
                        sendFilePath = getRealPathFromURI(pic_filepath)
                        sendType = 2
                        intent = null
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse failure falls back to a normal launch with no share handling.
            sendType = 0
        }

        //判断是否同意用户协议
        if (GlobalData.userAgreement) {
            //第一步先申请存储权限
            requestPermission()
        } else {
            //用户协议
            showUserAgreementDialog()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Each Boolean emitted by the view model is passed to getState; the observer is tied to
        // this activity's lifecycle.
        mViewModel.stateLiveData.observe(this@LauncherActivity) { it ->
            getState(it)
        }
    }

    private fun initData() {
        mViewModel.initData()
    }

    /**
     * 判断是去介绍页面，还是主页
     */
    private fun getState(flag: Boolean) {
        if (flag) {
            when (sendType) {
                //外部图片链接分享进来的
                1 -> {
                    // The card id wins over the folder id: folderId 3 with cardId 7 opens the
                    // single card and passes both ids.
                    if (shareCardId > 0) {
                        sendType = 0
                        var intent = Intent(this, ShowSingleCardActivity::class.java)
                        intent.putExtra("folderId", shareFolderId)
                        intent.putExtra("cardId", shareCardId)
                        startActivity(intent)
                    } else {
                        if (shareFolderId > 0) {
                            sendType = 0
                            var intent = Intent(this, FolderCenterActivity::class.java)
                            intent.putExtra("folderId", shareFolderId)
                            startActivity(intent)
                        } else {
                            sendType = 0
                            goMainActivity()
                        }
                    }
                }
                //外部已有文件分享进来的
                2 -> {
                    // An empty or null path falls back to the main screen.
                    if (TextUtils.isEmpty(sendFilePath)) {
                        goMainActivity()
                    } else {
                        sendType = 0
                        sendFilePath?.run {
                            when {
                                // Checks run in order and the first suffix that matches wins;
                                // matching ignores case, so "/sdcard/a.JPG" opens the image
                                // viewer.
                                endsWith("jpg", true) || endsWith("png", true) || endsWith("jpeg", true)
                                        || endsWith("webp", true) || endsWith("gif", true) -> {
                                    //查看图片
                                    val intent = Intent(this@LauncherActivity, OriginImageActivity::class.java)
                                    intent.putExtra("path", sendFilePath)
                                    intent.putExtra("type", 1)
                                    startActivity(intent)
                                    finish()
                                }
                                endsWith("mp4", true) || endsWith("3gp", true)
                                        || endsWith("mp3", true) || endsWith("wav", true) || endsWith("aac", true)
                                        || endsWith("flac", true) -> {
                                    try {
                                        //播放视频
                                        val intent = Intent(this@LauncherActivity, VideoPlayerActivity::class.java)
                                        intent.putExtra("url", sendFilePath)
                                        // The title is the text after the last "/":
                                        // "/storage/Music/song.mp3" gives "song.mp3", and a path
                                        // without "/" gives the whole path because lastIndexOf
                                        // returns -1.
                                        intent.putExtra("title",sendFilePath?.substring(sendFilePath!!.lastIndexOf("/") + 1))
                                        intent.putExtra("type", 1)
                                        startActivity(intent)
                                        finish()
                                    } catch (e: Exception) {
                                        // If starting the player throws, the launcher still
                                        // finishes.
                                        finish()
                                    }
                                }
                                endsWith("html", true) -> {
                                    //用内部浏览器打开

                                    var intent = Intent(this@LauncherActivity, CommonWebViewActivity::class.java)
                                    intent.putExtra("url", sendFilePath)
                                    intent.putExtra("title", "")
                                    startActivity(intent)
                                    finish()
                                }

                                endsWith("pdf", true)
                                        || endsWith("doc", true)
                                        || endsWith("docx", true) || endsWith("xml", true) || endsWith("xmlx", true)
                                        || endsWith("ppt", true) || endsWith("pptx", true) || endsWith("txt", true) -> {
                                    //PDF文档用内部打开
                                    val intent = Intent(this@LauncherActivity, OriginFileActivity::class.java)
                                    intent.putExtra("path", sendFilePath)
                                    intent.putExtra("type", 1)
                                    startActivity(intent)
                                    finish()
                                }
                                else -> {
                                    // Any suffix not listed above is passed to the generic file
                                    // screen with the same path and type extras.
                                    val intent = Intent(this@LauncherActivity, OtherFilesActivity::class.java)
                                    intent.putExtra("path", sendFilePath)
                                    intent.putExtra("type", 1)
                                    startActivity(intent)
                                    finish()
                                }
                            }
                        }
                    }

                }
                else -> {
                    goMainActivity()
                }
            }
        } else {
            // false from the view model sends the user to the intro screen, whatever sendType
            // holds.
            goIntroduceActivity()
        }
    }


    /**
     * 请求权限
     */
    private fun requestPermission() {
        // XXPermissions reports the result through the callback below; every branch ends in
        // initData, so startup continues even without storage access.
        XXPermissions.with(this)
            .permission(BASIC_PERMISSIONS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // all is false when only part of the requested permissions was granted.
                    if (!all) {
                        showToast("获取权限失败,部分功能可能无法使用！")
                    }
                    initData()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never is true when the user chose to deny permanently, so only the system
                    // settings page can grant access again.
                    if (never) {
                        showToast("被永久拒绝授权，请跳转到应用权限系统设置页面手动授予权限")
                    } else {
                        showToast("获取权限失败,部分功能可能无法使用！")
                    }
                    initData()
                }
            })
    }

    /**
     * 显示用户协议
     */
    private fun showUserAgreementDialog() {
        // Any earlier dialog is dismissed first, so repeated resumes never leave two agreement
        // dialogs open.
        userAgreementDialog?.dismiss()
        userAgreementDialog = null
        userAgreementDialog = UserAgreementDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                // Declining leaves the agreement unset and sends the user home, so the dialog is
                // offered again on the next resume.
                if (v.id == R.id.tvLeftSelect) {
                    showToast("需要获得您的同意后才能继续使用几何蛙提供的服务")
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(intent)
                } else if (v.id == R.id.tvRightSelect) {
                    userAgreementDialog?.dismiss()
                    // Accepting stores the agreement before requesting permissions, so later
                    // resumes skip the dialog.
                    GlobalData.userAgreement = true
                    requestPermission()
                }
            }
        })
    }

    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        // Back never finishes the launcher; it only moves the app behind the home screen, as on
        // the intro screen.
        startActivity(intent)
    }

}
