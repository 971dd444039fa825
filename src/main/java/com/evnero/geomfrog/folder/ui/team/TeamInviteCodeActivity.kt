/*
 * Shows a folder's invite code as text, with its expiry time, and lets the user copy, refresh or
 * share it. initData attaches the presenter and asks at once for the code for folderId; the
 * presenter is detached in onDestroy. Every reply, whether first load or refresh, arrives in
 * setInviteCode, which replaces the stored code and updates both labels.
 */
package com.evnero.geomfrog.folder.ui.team

import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.TeamInvitedBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.ITeamInviteCodeContract
import com.evnero.geomfrog.folder.presenter.TeamInviteCodePresenter
import com.blankj.utilcode.util.TimeUtils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Description: 邀请码分享团队
 */
class TeamInviteCodeActivity : BaseActivity(), ITeamInviteCodeContract.View {

    private var presenter: TeamInviteCodePresenter? = null
    /**
     * Null until the first reply reaches setInviteCode.
     */
    private var code:String? = null
    private var folderId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_invate_code)
        folderId = intent.getIntExtra("folderId",0)
        initView()
        initData()
    }

    private fun initView() {

        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tvTeamInvaiteCopy).setOnClickListener {
            if (code != null) {
                // The clipboard gets the bare code after the 团队码 label, not the GEOMFROG_ADDTEAM:
                // form used in QR codes.
                clipboardText("团队码" + code)
            }
            showToast("已复制到剪贴板！")
        }

        findViewById<RelativeLayout>(R.id.refreshRl).setOnClickListener {
            // Sends a new request; the reply overwrites the code and the expiry label through
            // setInviteCode.
            presenter?.getInviteCode(folderId)
        }

        findViewById<LinearLayout>(R.id.llTeamInvateCodeShare).setOnClickListener {
            // No extras are added to this route, so neither the code nor the folder is passed to
            // the share screen.
            ARouter.getInstance().build("/user/ShareActivity").navigation()
        }
    }

    private fun initData(){
        presenter = TeamInviteCodePresenter()
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getInviteCode(folderId)
    }


    override fun setInviteCode(t: TeamInvitedBean) {
        code = t.invitedCode
        // An empty code leaves whatever the label showed before.
        if (!TextUtils.isEmpty(code)){
            findViewById<TextView>(R.id.tvTeamInvaiteCode).text = code
        }

        // 当前时间加上有效分钟数（默认1440分钟）为过期时间
        try {
            // Example: indate 30 adds 30*60*1000 = 1,800,000 ms to now; a null indate uses 1440
            // minutes, which is 86,400,000 ms or 24 hours. If the conversion throws, the catch
            // leaves the expiry label unchanged.
            val time = TimeUtils.millis2String(System.currentTimeMillis()+(t.indate?.toInt()?:1440)*60*1000,
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault()))
            findViewById<TextView>(R.id.tvTeamInvaiteTime).text = "邀请码($time 前)有效,过期请刷新"
        }catch (e:Exception){

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }

}
