/*
 * Lets the user join a team folder by typing an invite code or by scanning a QR code. Both paths
 * end in a presenter lookup, and the presenter answers through addSuccess or goUserCenterActivity.
 * A scan starting with "UID:" looks up a user. A scan starting with "GEOMFROG_ADDTEAM:" looks up
 * an invite code, which is the format FolderTeamCodeActivity encodes. The presenter is created and
 * attached in initData after the views are wired, and detached in onDestroy.
 */
package com.evnero.geomfrog.folder.ui.team

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.zxing.activity.CaptureActivity
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IAddTeamFolderContract
import com.evnero.geomfrog.folder.presenter.AddTeamFolderPresenter
import com.evnero.geomfrog.folder.ui.folder.FolderActivity

/**
 * Description: 通过邀请码或扫码加入团队图版
 */
class AddTeamFolderActivity : BaseActivity(), IAddTeamFolderContract.View {

    /**
     * Stays null until initData runs, so the presenter?. calls do nothing before then.
     */
    private var presenter: AddTeamFolderPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_team_folder)
        initView()
        initData()
    }

    private fun initView(){

        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener {
            finish()
        }

        // 加入
        findViewById<RelativeLayout>(R.id.addRl).setOnClickListener {
            val code = findViewById<EditText>(R.id.etTeamFolderCode).text.toString()
            if (TextUtils.isEmpty(code)) {
                showToast("请输入邀请码！")
            } else {
                // Surrounding spaces are trimmed only on this typed path; scanned codes are passed
                // exactly as decoded.
                presenter?.searchInvitedCode(code.trim())
            }
        }

        // 扫码
        findViewById<LinearLayout>(R.id.llAddTeamFolderScanner).setOnClickListener {
            // Request code 1014 must match the branch in onActivityResult, or the scan result is
            // ignored.
            startActivityForResult(Intent(this, CaptureActivity::class.java), 1014)
        }

        showSoftInput(findViewById<EditText>(R.id.etTeamFolderCode))

    }

    private fun initData() {
        presenter = AddTeamFolderPresenter()
        presenter?.attachView(this)
        presenter?.start()
    }


    override fun addSuccess(folderId: Int) {
        // 加入图版
        showToast("已加入团队图版！")

        val intent = Intent(this, FolderActivity::class.java)
        intent.putExtra("folderId", folderId)
        startActivity(intent)
        // Finishing here means pressing back from the opened folder does not return to the join
        // screen.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed scan returns without any message.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1014 -> try {
                    val result = data?.getStringExtra("result")
                    if (result != null && !TextUtils.isEmpty(result)) {
                        Log.i("----result----", result.toString())

                        if (result.startsWith("UID:")) {
                            // substring(4) drops the 4-character "UID:" prefix. A non-numeric
                            // remainder makes toInt throw, and the catch below reports the scan as
                            // an invalid code.
                            val uid = result.substring(4)
                            presenter?.searchUser(uid.toInt()) // 去查询用户信息

                        } else if (result.startsWith("GEOMFROG_ADDTEAM:")) {
                            // 17 is the length of "GEOMFROG_ADDTEAM:", so only the invite code
                            // that FolderTeamCodeActivity appended is kept.
                            val code = result.substring(17)
                            presenter?.searchInvitedCode(code) // 去查询邀请码
                        } else {
                            showToast("扫描到无效的二维码！")
                        }
                    }
                } catch (e:Exception){
                    // Catches any exception thrown while handling the scan, not only the toInt
                    // failure, and shows the same invalid-code toast.
                    showToast("扫描到无效的二维码！")
                }
            }
        }
    }

    override fun goUserCenterActivity(uid: Int) {
        // Opens the user center for the uid found by searchUser; the join flow stops there, and
        // this screen stays open.
        ARouter.getInstance().build("/user/UserCenterActivity")
                .withInt("uid",uid).navigation()
    }

}
