/*
 * Gives three ways to invite members to a folder, and each one forwards the folderId received in
 * the launch intent. The routes are a contacts picker opened through ARouter, the text invite-code
 * screen and the QR-code screen.
 */
package com.evnero.geomfrog.folder.ui.team

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.folder.R

/**
 * Description: 邀请新的成员
 */
class InviteFolderMemberActivity : BaseActivity() {

    private var folderId:Int = 0 // 图版id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_folder_add)
        // A missing extra gives 0, and that value is passed on unchanged to all three targets.
        folderId = intent.getIntExtra("folderId",0)
        initView()
    }

    private fun initView(){
        findViewById<LinearLayout>(R.id.llInviteFolderMemberBack).setOnClickListener {
            finish()
        }

        // 通讯录邀请
        findViewById<TextView>(R.id.tvInviteFolderMemberContacts).setOnClickListener {
            // None of the three routes finishes this screen, so pressing back returns here.
            ARouter.getInstance().build("/user/SelectContactsActivity")
                    .withInt("type", 1) // type 1 邀请图版成员
                    .withInt("folderId", folderId)
                    .navigation()
        }

        // 邀请码邀请
        findViewById<TextView>(R.id.tvInviteFolderMemberCode).setOnClickListener {
            val intent = Intent(this, TeamInviteCodeActivity::class.java)
            intent.putExtra("folderId",folderId)
            startActivity(intent)
        }

        // 二维码邀请
        findViewById<TextView>(R.id.tvInviteFolderMemberScanner).setOnClickListener {
            val intent = Intent(this, FolderTeamCodeActivity::class.java)
            intent.putExtra("folderId",folderId)
            startActivity(intent)
        }

    }

}
