/*
 * Shows a folder's invite code as a QR image. onCreate reads folderId (0 if absent), initData
 * attaches the presenter and requests the code, and setInviteCode draws the result. The presenter
 * is detached in onDestroy.
 */
package com.evnero.geomfrog.folder.ui.team

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.RelativeLayout

import com.evnero.geomfrog.base.bean.TeamInvitedBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.zxing.util.EncodingHandler
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.ITeamInviteCodeContract
import com.evnero.geomfrog.folder.presenter.TeamInviteCodePresenter

/**
 * Description: 显示图版成员二维码
 */
class FolderTeamCodeActivity : BaseActivity(),ITeamInviteCodeContract.View {
    private var presenter: TeamInviteCodePresenter? = null
    /**
     * Holds the full QR text with its prefix, not the bare invite code.
     */
    private var code:String = "" // 团队码
    private var folderId = 0 // 图版id


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_folder_team_code)
        folderId = intent.getIntExtra("folderId",0)
        initView()
        initData()
    }

    private fun initView(){
        findViewById<RelativeLayout>(R.id.rlFolderTeamCodeBack).setOnClickListener {
            finish()
        }
    }

    private fun initData(){
        presenter = TeamInviteCodePresenter()
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getInviteCode(folderId)
    }


    /**
     * 二维码显示
     */
    override fun setInviteCode(t: TeamInvitedBean) {
        // AddTeamFolderActivity checks for this prefix when it reads a scan and strips exactly its
        // 17 characters to get the invite code back.
        code = "GEOMFROG_ADDTEAM:"+t.invitedCode
        if (!TextUtils.isEmpty(code)){
            try {
                // Encodes a 600 by 600 bitmap; if encoding throws, the empty catch leaves the
                // image view unchanged.
                val logoBitmap = EncodingHandler.createQRCode(
                        code, 600, 600, "0", null)
                findViewById<ImageView>(R.id.qrcode_iv).setImageBitmap(logoBitmap)
            }catch (e:Exception){

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }
}
