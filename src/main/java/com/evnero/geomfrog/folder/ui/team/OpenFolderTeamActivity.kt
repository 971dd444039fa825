/*
 * Turns an existing folder into a team folder when the user confirms. The button calls
 * transferFolder, which asks NewFolderModel to run a "transfer" team-member action for the current
 * user on this folder. On success the user goes to InviteFolderMemberActivity and this screen
 * closes. On error the message returned by the model is shown as a toast.
 */
package com.evnero.geomfrog.folder.ui.team

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.evnero.geomfrog.base.lisenter.OnResultLisenter
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.data.model.folder.NewFolderModel
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R

/**
 * Description: 启用团队功能界面
 */
class OpenFolderTeamActivity : BaseActivity() {

    /**
     * 数据
     */
    private var folderId:Int = 0 // 图版id
    private var parentId:Int = 0 // 图版parentId
    private var rootId:Int = 0 // 图版rootId
    /**
     * Created in initData; before that, the newFolderModel?. call in transferFolder does nothing.
     */
    private var newFolderModel: NewFolderModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_folder_team)
        // Defaults to 0 when the extra is missing; this is the id sent with the transfer and
        // passed to the invite screen.
        folderId = intent.getIntExtra("folderId", 0)
        parentId = intent.getIntExtra("parentId", 0)
        rootId = intent.getIntExtra("rootId", 0)
        initView()
        initData()
    }

    private fun initView() {
        // 返回
        findViewById<LinearLayout>(R.id.llOpenFolderBack).setOnClickListener {
            finish()
        }

        // 立即开启
        findViewById<TextView>(R.id.tvOpenFolderUpdate).setOnClickListener {
            transferFolder()
        }
    }

    private fun initData() {
        newFolderModel = NewFolderModel()
    }


    private fun transferFolder() {
        // The uid comes from the locally stored profile, value is left empty for this action, and
        // the success payload is never read.
        newFolderModel?.teamMember(uid = SpMyInfo.getUid(),
                type = "transfer",
                value = "",
                folderId = folderId,
                lisenter = object : OnResultLisenter<String> {

                    override fun success(t: String?) {
                        showToast("已升级为团队图板！")
                        goInviateFolderMember()
                    }

                    override fun error(code: Int, msg: String?) {
                        showToast(msg)
                    }
                })
    }


    /**
     * 去邀请图板成员界面
     */
    private fun goInviateFolderMember() {
        val intent = Intent(this, InviteFolderMemberActivity::class.java)
        intent.putExtra("folderId", folderId)
        startActivity(intent)
        // Closing this screen keeps back from the invite screen from returning to the upgrade
        // prompt.
        finish()
    }

}
