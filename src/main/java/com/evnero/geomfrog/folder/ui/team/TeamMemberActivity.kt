/*
 * Shows the members of one team folder as a list, from which the user can open a member's profile,
 * remove a member or leave the folder, and add members. The folder id from the launching intent
 * goes to a TeamMemberPresenter. The presenter reports back through setFolderOwner and
 * setTeamMember, which fill the adapter. A removal passes through a confirmation dialog to the
 * presenter, and removeSuccess closes the screen when the removed uid is the user's own.
 */
package com.evnero.geomfrog.folder.ui.team

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.FolderBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.common.widget.popupwindow.TeamFolderPopupWindow
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.adapter.TeamMemberAdapter
import com.evnero.geomfrog.folder.contract.ITeamMemberContract
import com.evnero.geomfrog.folder.presenter.TeamMemberPresenter

import java.util.ArrayList

class TeamMemberActivity : BaseActivity(), ITeamMemberContract.View {
    private var folderId = 0
    private var owner = 0
    private var presenter: TeamMemberPresenter? = null
    /**
     * Once setTeamMember has run, this is the same list object the adapter shows, so the click
     * positions in initView index the matching row. Before that it is an empty list separate from
     * the adapter's own.
     */
    private var data: MutableList<FolderBean.MemberBean> = ArrayList()
    private var adapter: TeamMemberAdapter? = null
    private var attentionDialog: AttentionDialog? = null
    private var morePopupWindow: TeamFolderPopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_member)
        folderId = intent.getIntExtra("folderId", 0)
        // A missing extra reads as 0. In that case only a toast is shown, and the list, click
        // handlers and presenter are never set up.
        if (folderId == 0) {
            showToast("没有获取到图板信息！")
            return
        }
        initView()
        initData()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.addRl).setOnClickListener { showMorePopup() }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        adapter = TeamMemberAdapter(this, ArrayList())
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Child clicks are reported only for views registered here, so the exit button must be
        // added before its listener can fire.
        adapter?.addChildClickViewIds(R.id.rlTeamMemberExit)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.rlTeamMemberExit) {
                showDeleteMemberDialog(data[position].uid)
            }
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            val uid = data[position].uid
            ARouter.getInstance().build("/user/UserCenterActivity")
                .withInt("uid", uid).navigation()
        }
    }

    private fun initData() {
        presenter = TeamMemberPresenter()
        // The presenter is given this view and the folder id before getFolder(0) is requested, so
        // its results can come back through setFolderOwner and setTeamMember.
        presenter?.attachView(this)
        presenter?.start()
        presenter?.setFolderId(folderId)
        presenter?.getFolder(0)
    }

    override fun setFolderOwner(owner: Int) {
        this.owner = owner
        adapter?.setOwner(owner)
    }

    override fun setTeamMember(t: MutableList<FolderBean.MemberBean>?) {
        Log.i("----1-----", "-------")
        // A null list is ignored, and the rows already shown stay. Otherwise the same list becomes
        // both data and the adapter's contents, which keeps click positions in step with the rows.
        if (t != null) {
            Log.i("----1-----", "-------" + t.size)
            this.data = t
            adapter?.setNewInstance(t)
        }
    }

    override fun removeSuccess(memberId: Int) {
        //判断是否是退出
        if (SpMyInfo.getUid() == memberId) {
            val intent = intent
            intent.putExtra("exit", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    fun showDeleteMemberDialog(memberId: Int) {
        // Any dialog still open is dismissed and dropped first, so only one exists at a time.
        if (attentionDialog != null) {
            attentionDialog?.dismiss()
        }
        attentionDialog = null
        // Removing yourself gets a leave-the-folder prompt, and removing anyone else gets a
        // remove-member prompt.
        val tip = if (SpMyInfo.getUid() == memberId) "确定要退出该团队图板吗？"
        else "确定要移除该成员吗？"
        // If mContext is null, no dialog is built and the call does nothing.
        mContext?.apply {
            attentionDialog = AttentionDialog(
                this, arrayOf(tip, "取消", "确定"), object : OnItemClickListener {
                    override fun setOnItemClick(v: View) {
                        attentionDialog?.dismiss()
                        // Every button closes the dialog, but only the right-hand one sends the
                        // removal to the presenter.
                        if (v.id == R.id.pop_select_right) {
                            presenter?.removeTeamMember(memberId)
                        }
                    }
                }
            )
        }
    }

    private fun showMorePopup() {
        // As with the dialog, an open popup is closed before a new one replaces it.
        if (morePopupWindow != null) {
            morePopupWindow?.dismiss()
        }
        morePopupWindow = null
        mContext?.apply {
            morePopupWindow = TeamFolderPopupWindow(this, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    morePopupWindow?.dismiss()
                    when (v.id) {
                        // Every option passes folderId on, and the two routed screens also get
                        // type 1.
                        R.id.select_one_ll ->                             //选择通讯录里的用户添加
                            ARouter.getInstance().build("/user/SelectContactsActivity")
                                .withInt("type", 1)
                                .withInt("folderId", folderId).navigation()
                        R.id.select_two_ll ->                             //邀请码
                            this@TeamMemberActivity.startActivity(
                                Intent(this@TeamMemberActivity, TeamInviteCodeActivity::class.java)
                                    .putExtra("folderId", folderId)
                            )
                        R.id.select_three_ll ->                             //组队码
                            this@TeamMemberActivity.startActivity(
                                Intent(this@TeamMemberActivity, FolderTeamCodeActivity::class.java)
                                    .putExtra("folderId", folderId)
                            )
                        R.id.select_four_ll ->                             //搜索用户
                            ARouter.getInstance().build("/user/SearchUserActivity")
                                .withInt("type", 1)
                                .withInt("folderId", folderId).navigation()
                    }
                }
            })
        }
        // The popup is anchored below the add button. When mContext was null, the popup stays null
        // and nothing is shown.
        morePopupWindow?.showAsDropDown(findViewById(R.id.addRl))
    }
}
