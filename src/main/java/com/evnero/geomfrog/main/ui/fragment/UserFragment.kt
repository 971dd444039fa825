/*
 * Shows the signed-in user's profile page and routes its rows to other screens. Once the host
 * activity exists, the fragment wires click listeners and creates a UserPresenter. On each resume
 * it asks the presenter for user info and points. The presenter answers through the View callbacks
 * (setUserInfo, addSuccess, goUserCenterActivity). Scan results come back through onActivityResult
 * and are handed to the presenter. Logout clears cookies, push registration, preferences and the
 * database before opening the login screen.
 */
package com.evnero.geomfrog.main.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.evnero.geomfrog.R
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.folder.ui.folder.FolderActivity
import com.evnero.geomfrog.main.contract.IUserContract
import com.evnero.geomfrog.main.presenter.UserPresenter
import com.evnero.geomfrog.main.ui.MainActivity
import com.evnero.geomfrog.user.ui.app.ShareActivity
import com.evnero.geomfrog.user.ui.app.VersionActivity
import com.evnero.geomfrog.user.ui.app.advice.MyAdviceActivity
import com.evnero.geomfrog.user.ui.login.LoginActivity
import com.evnero.geomfrog.user.ui.user.EditUserInfoActivity
import com.evnero.geomfrog.user.ui.user.MyLabelActivity
import com.evnero.geomfrog.user.ui.user.MyQrcodeActivity
import com.evnero.geomfrog.user.ui.user.UserCenterActivity
import com.evnero.geomfrog.user.ui.user.contacts.ContactsActivity
import com.lzy.okgo.OkGo
import com.tencent.android.tpush.XGPushManager

class UserFragment:BaseFragment() ,IUserContract.View, View.OnClickListener {
    /**
     * Stays null until initData runs, so the presenter?. calls in onResume or onActivityResult
     * before that do nothing.
     */
    private var presenter:UserPresenter?=null

    public override fun setLayoutResourceID(): Int {
        return R.layout.main_fragment_user_center
    }

    /**
     * initView must run first because it reads the fragment's inflated view, which must exist here
     * for the view!! calls.
     */
    public override fun onActivityCreated(savedInstanceState:Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initData()
    }

    private fun initView() {
        view!!.findViewById<ConstraintLayout>(R.id.rlMineCenter).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.llUserCenterMore).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rlUserCenterLabel).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.rlUserCenterContacts).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.llUserCenterAdvice).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.llUserCenterVersion).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.llUserCenterShare).setOnClickListener(this)
        view!!.findViewById<RelativeLayout>(R.id.llUserCenterExit).setOnClickListener(this)
    }

    /**
     * attachView is called before start, so the presenter already has a view to report to when it
     * begins.
     */
    private fun initData() {
        presenter = UserPresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

    /**
     * True from onResume until onStop, and false before the first resume; setNewFriendNoticeCount
     * checks it.
     */
    var isForegroundFlags=false

    override fun onResume() {
        super.onResume()
        isForegroundFlags=true
        // Refreshes on every resume, so edits made on other screens show when the user returns.
        presenter?.getUserInfo()
        presenter?.getUserPoint()
    }

    override fun onStop() {
        super.onStop()
        isForegroundFlags=false
    }

    /**
     * An empty username leaves the name text as it was, and an empty photo URL keeps the current
     * head image. Only an empty signature is replaced, with the fixed fallback text.
     */
    override fun setUserInfo(bean:MyInfoBean) {
        val username=bean.username
        val sign=bean.signature
        val url=bean.photo
        if (!TextUtils.isEmpty(username)) {
            view!!.findViewById<TextView>(R.id.nameTv).text=username
        }
        if (!TextUtils.isEmpty(sign)) {
            view!!.findViewById<TextView>(R.id.signTv).text=sign
        } else {
            view!!.findViewById<TextView>(R.id.signTv).text="暂无简介"
        }
        if (!TextUtils.isEmpty(url)) {
            val imageView = view!!.findViewById<ImageView>(R.id.ivUserHead)
            // Coil's loader queues the request and sets the image on the target view when the load
            // finishes, cropped to a circle.
            val imageLoader=Coil.imageLoader(imageView.context)
            val request=ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .apply {
                    transformations(CircleCropTransformation())
                }
                .build()
            imageLoader.enqueue(request)
        }
    }

    public override fun onClick(view:View?) {
        // A null view or an id not listed here matches no branch, so nothing happens.
        when (view?.getId()) {
            R.id.rlMineCenter->startActivity(Intent(activity, EditUserInfoActivity::class.java))
            R.id.llUserCenterMore->startActivity(Intent(activity,MyQrcodeActivity::class.java ))
            R.id.rlUserCenterLabel->startActivity(Intent(activity, MyLabelActivity::class.java))
            R.id.rlUserCenterContacts->startActivity(Intent(activity,ContactsActivity::class.java))
            R.id.llUserCenterAdvice->startActivity(Intent(activity,MyAdviceActivity::class.java))
            R.id.llUserCenterVersion->startActivity(Intent(activity,VersionActivity::class.java))
            R.id.llUserCenterExit->showExitAccountDialog()
            R.id.llUserCenterShare->startActivity(Intent(activity, ShareActivity::class.java))
        }
    }

    override fun setUserPoint(point:Int) {
    }

    public override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, and only for request code 1014. Every other code
        // falls into the empty else branch.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1014-> {
                    //扫码结果：用户二维码或团队邀请码
                    try {
                        val result = data?.getStringExtra("result")
                        if (result!=null &&result.startsWith("UID:")) {
                            // Strips the 4-character "UID:" prefix, so "UID:42" gives 42. A
                            // non-numeric rest shows the invalid-code toast.
                            val uid = result.substring(4).toIntOrNull()
                            if (uid != null) {
                                presenter?.searchUser(uid)
                            } else {
                                this.showToast("扫描到无效的二维码！")
                            }
                        } else if (result!=null&&result.startsWith("GEOMFROG_ADDTEAM:")) {
                            val invitedCode = result.substring(17)
                            presenter?.searchInvitedCode(invitedCode)
                        } else {
                            this.showToast("扫描到无效的二维码！")
                        }
                    } catch (e:Exception) {
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Called when the scanned invite code succeeds. It opens the returned folder, passed as the
     * "folderId" extra.
     */
    public override fun addSuccess(folderId:Int) {
        this.showToast("已加入团队图版！")
        val intent = Intent(activity, FolderActivity::class.java)
        intent.putExtra("folderId", folderId)
        startActivity(intent)
    }

    /**
     * Called after searchUser finds the scanned uid. The id goes to the user screen as the "uid"
     * extra.
     */
    public override fun goUserCenterActivity(uid:Int) {
        val intent = Intent(activity, UserCenterActivity::class.java)
        intent.putExtra("uid", uid)
        startActivity(intent)
    }

    /**
     * Holds at most one confirmation dialog. showExitAccountDialog dismisses and drops any earlier
     * one before building a new one.
     */
    private var attentionDialog:AttentionDialog?=null

    fun showExitAccountDialog() {
        if (attentionDialog!=null) {
            attentionDialog?.dismiss()
            attentionDialog=null
        }
        // If mContext is null, no dialog is built and the click does nothing.
        mContext?.let {
            attentionDialog= AttentionDialog(it, arrayOf("确定退出账号吗？", "取消", "确定"),
                object:OnItemClickListener{
                    public override fun setOnItemClick(view:View) {
                        // Any button dismisses the dialog, but only the right-hand button
                        // (pop_select_right) starts the logout.
                        attentionDialog?.dismiss()
                        val viewId = view.getId()
                        when (viewId) {
                            R.id.pop_select_right->{
                                // The logout request is issued first. Local cookies, push
                                // registration, saved preferences and database rows are then
                                // cleared, so the login screen starts without the old session.
                                presenter?.logout()
                                //清空所有cookies
                                OkGo.getInstance().cookieJar.cookieStore.removeAllCookie()
                                //注销信鸽推送
                                XGPushManager.unregisterPush(mContext)
                                //清空sp
                                SpMyInfo.clean()
                                //清空数据库
                                DBManager.getInstance(mContext).clearAllData()

                                //跳转到登录页
                                val intent=Intent(activity,LoginActivity::class.java)
                                startActivity(intent)
                                // Finishing the host activity keeps Back from returning to the
                                // logged-out main screen.
                                activity?.finish()
                            }
                        }
                    }
            })
        }
    }

    /**
     * 设置新朋友通知数量
     */
    fun setNewFriendNoticeCount() {
        // Does nothing while the fragment is stopped or not yet resumed. The host must be
        // MainActivity for the cast to work. A count of 3 shows the contacts badge, and 0 hides it
        // with GONE.
        if (isForegroundFlags) {
            val count=(activity as MainActivity).friendNoticeCount
            if (count>0) {
                view!!.findViewById<TextView>(R.id.tvUserCenterContactsReadCount).visibility= View.VISIBLE
            } else {
                view!!.findViewById<TextView>(R.id.tvUserCenterContactsReadCount).visibility= View.GONE
            }
        }
    }
}
