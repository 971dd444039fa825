/*
 * Launch screen that holds entry until the user agrees to the notice and the storage permission
 * request completes with a grant. It then routes to the main or login screen after two seconds.
 * onCreate reads deep-link parameters. onResume either shows the notice dialog or requests
 * permissions. A grant calls initData, which creates the download and cache folders and starts the
 * navigation timer. Because onResume runs every time the screen returns to the foreground, the
 * request can repeat, and dataStarted keeps the timer to one start.
 */
package com.evnero.geomfrog.common.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.common.Constants
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.common.widget.dialog.UserNoticeDialog
import com.evnero.geomfrog.data.sp.SpApp
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 *描述： 开屏页
 *
 */

class SplashActivity : BaseActivity() {
    /**
     * Read from the launching intent's data URI and forwarded unchanged to the main screen. Null
     * when there is no URI or no such parameter.
     */
    var folderId: String? = null
    var cardId: String? = null
    private var type: Int = 0
    private var userDialog: UserNoticeDialog? = null
    private var dataStarted = false
    var PERMISSIONS = arrayOf<String>(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Defaults to 0 when the extra is absent. It is passed on to the main screen as "type".
        type = intent.getIntExtra("type", 0)
        try {
            val intent = this.intent
            val data = intent!!.data
            if (null != data) {
                folderId = data.getQueryParameter("folderId")
                cardId = data.getQueryParameter("cardId")
                Log.i("-----url---", "$folderId=------=$cardId")
            }
        } catch (e: Exception) {
            Log.i("-----urle---", e.message.toString())
        }

    }

    override fun onResume() {
        super.onResume()
        Log.i("-----", "---splash------")
        // The stored agreement flag means the notice dialog appears only until the user accepts it
        // once.
        if (SpApp.userAgree) {
            requestPermissin()
        } else {
            showNoticeDialog()
        }
    }

    private fun initData() {
        // Guards against a second timer when a later onResume triggers another successful
        // permission request.
        if (dataStarted) {
            return
        }
        dataStarted = true
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(Constants.DOWNLOAD_PATH)
        com.blankj.utilcode.util.FileUtils.createOrExistsDir(Constants.CACHE_PATH)
        // The uid is read once, before the delay. A value above 0 counts as signed in, and 0 or
        // below goes to login.
        val uid: Int = SpMyInfo.getUid()
        Log.i("---uid---", SpMyInfo.getUid().toString())
            val observable = Observable.timer(2, TimeUnit.SECONDS)
                .subscribe {
                if (uid > 0) {
                    // The original extras and action are forwarded so the main screen can act on
                    // whatever launched the app.
                    val bundle = intent.extras
                    val action: String? = intent.action
                    ARouter.getInstance().build("/main/MainActivity").withInt("type", type)
                        .withBundle("extras", bundle)
                        .withString("action", action)
                        .withString("folderId", folderId)
                        .withString("cardId", cardId)
                        .navigation()
                    finish()
                } else {
                    ARouter.getInstance().build("/user/LoginActivity").navigation()
                    finish()
                }
            }
            addDisposable(observable)
    }

    private fun showNoticeDialog() {
        // Any dialog already present is dismissed first, since onResume can call this again while
        // one exists.
        if (userDialog != null) {
            userDialog!!.dismiss()
            userDialog = null
        }
        userDialog = UserNoticeDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                // The left button only shows a message. Agreement is not saved, so the dialog
                // returns on the next resume.
                if (v.id == R.id.pop_select_left) {
                    showToast("需要获得您的同意后才能继续使用几何蛙提供的服务")
                } else if (v.id == R.id.pop_select_right) {
                    if (userDialog != null) {
                        userDialog!!.dismiss()
                    }
                    // Agreement is saved before requesting, so later resumes skip the dialog and
                    // go straight to permissions.
                    SpApp.userAgree = true
                    requestPermissin()
                }
            }

        })
    }

    fun requestPermissin() {

        XXPermissions.with(this)
            .permission(PERMISSIONS)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // A partial grant still proceeds to initData.
                    if (!all) {
                        showToast("获取部分权限成功，但部分权限未正常授予")
                    }
                    initData()
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // Neither denial path calls initData, so the screen stays here until a later
                    // onResume retries, for example after returning from the settings page opened
                    // below.
                    if (never) {
                        showToast("被永久拒绝授权，请手动授予权限")
                        XXPermissions.startPermissionActivity(this@SplashActivity, permissions)
                    } else {
                        showToast("获取权限失败,部分功能可能无法使用！")
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

    }
}
