/*
 * Shows a user's profile page and, for the signed-in user, adds settings, points, contacts,
 * notices and account actions. onCreate reads the target uid from the intent and compares it with
 * the stored own uid, and that comparison decides which sections appear and which presenter
 * requests run. The activity is the presenter's view: initData attaches and starts it, onResume
 * requests fresh data, and the presenter answers through setUserInfo, setFriendState,
 * setFriendNotice, setUserPoint and the navigation callbacks. All clicks route through one
 * onClick, and a scanned QR result comes back through onActivityResult, where its prefix selects a
 * user lookup or a team invite lookup.
 */
package com.evnero.geomfrog.user.ui.user

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.MyInfoBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.base.utils.GlideUtils
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.common.widget.dialog.UserMoreDialog
import com.evnero.geomfrog.common.zxing.activity.CaptureActivity
import com.evnero.geomfrog.data.eventbus.MainFinishEvent
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IUserCenterContract
import com.evnero.geomfrog.user.presenter.UserCenterPresenter
import com.evnero.geomfrog.user.ui.app.VersionActivity
import com.evnero.geomfrog.user.ui.app.advice.MyAdviceActivity
import com.evnero.geomfrog.user.ui.login.LoginActivity
import com.evnero.geomfrog.user.ui.notice.NoticeActivity
import com.evnero.geomfrog.user.ui.user.account.SwitchAccountActivity
import com.evnero.geomfrog.user.ui.user.contacts.ContactsActivity
import com.lzy.okgo.OkGo
import com.tencent.android.tpush.XGPushManager
import kotlinx.android.synthetic.main.activity_user_center.*

import org.greenrobot.eventbus.EventBus

/**
 * @Description 个人中心界面
 */
@Route(path = "/user/UserCenterActivity")
class UserCenterActivity : BaseActivity(), IUserCenterContract.View,
        View.OnClickListener {
    /**
     * Uid of the profile being shown; it is 0 when the intent carries no "uid" extra.
     */
    private var uid = 0
    /**
     * Signed-in uid from shared preferences; uid == myUid means the page shows the user's own
     * profile.
     */
    private var myUid = 0
    /**
     * Avatar URL from the latest setUserInfo; it stays null until that callback, so tapping the
     * avatar earlier does nothing.
     */
    private var photo: String? = null
    /**
     * Every call goes through ?., so while this is null a request is skipped without error.
     */
    private var presenter: UserCenterPresenter? = null
    /**
     * Kept so showMoreDialog can drop an earlier instance and so the item callback can dismiss it.
     */
    private var userMoreDialog: UserMoreDialog? = null
    private var attentionDialog: AttentionDialog? = null
    /**
     * Badge counts as last shown, already clamped to at most 99 by setFriendNotice.
     */
    private var messageNoticeCount = 0
    private var friendNoticeCount = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_center)
        // Both uids must be set before initData and onResume, because both branch on uid == myUid.
        uid = intent.getIntExtra("uid", 0)
        myUid = SpMyInfo.getUid()
        initView()
        initData()
    }

    /**
     * Every clickable view shares this activity as its listener; onClick dispatches on the view
     * id.
     */
    private fun initView() {
        backRl.setOnClickListener(this)
        headIv.setOnClickListener(this)
        tvUserCenterAdd.setOnClickListener(this)
        rlUserCenterLabel.setOnClickListener(this)
        rlUserCenterMenu.setOnClickListener(this)
        rlUserCenterContacts.setOnClickListener(this)
        rlUserCenterScanner.setOnClickListener(this)
        rlUserCenterNotice.setOnClickListener(this)
        llUserCenterAdvice.setOnClickListener(this)
        llUserCenterVersion.setOnClickListener(this)
        rlUserCenterCode.setOnClickListener(this)
        llUserCenterExit.setOnClickListener(this)
    }

    private fun initData() {
        // The view is attached before start() and before any request, so presenter callbacks have
        // a view to reach.
        presenter = UserCenterPresenter()
        presenter?.attachView(this)
        presenter?.start()
        if (uid != myUid) {//他人
            // Another user's profile: the friendship lookup answers later through setFriendState,
            // which decides whether the add button shows.
            presenter?.searchFriend(uid)
            llUserCenterSet.visibility = View.GONE
            llUserCenterMore.visibility = View.GONE
        } else {//自己
            // Own profile: no add-friend button, and the settings and more sections are shown.
            tvUserCenterAdd.visibility = View.GONE
            llUserCenterSet.visibility = View.VISIBLE
            llUserCenterMore.visibility = View.VISIBLE
        }
    }

    /**
     * Runs after onCreate and on every return to this page, so the profile refreshes after leaving
     * it, for example after editing it in EditUserInfoActivity.
     */
    override fun onResume() {
        super.onResume()
        //获取用户基本信息
        presenter?.getUserInfo(uid)
        if (uid == myUid) {
            // Points are requested only for the signed-in user's own profile.
            presenter?.getUserPoint()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backRl -> finish()
            R.id.rlUserCenterMenu -> //编辑个人资料
                startActivity(Intent(this@UserCenterActivity, EditUserInfoActivity::class.java))
            R.id.tvUserCenterAdd ->
                //请求加好友
                presenter?.requestAddFriend(uid)
            R.id.headIv -> {
                // Reads photo once, so the emptiness check and the URL passed to the image page
                // use the same value.
                val etId_content = photo
                if (!TextUtils.isEmpty(etId_content)) {
                    ARouter.getInstance().build("/folder/ShowImageActivity")
                            .withString("url", etId_content)
                            .navigation()
                }
            }
            R.id.rlUserCenterLabel -> //我的标签
                startActivity(Intent(this@UserCenterActivity, MyLabelActivity::class.java))
            R.id.rlUserCenterContacts -> //通讯录
                startActivity(Intent(this@UserCenterActivity, ContactsActivity::class.java))
            R.id.rlUserCenterNotice ->             //通知
                startActivity(Intent(this@UserCenterActivity, NoticeActivity::class.java))
            R.id.llUserCenterAdvice ->             //意见反馈
                startActivity(Intent(this@UserCenterActivity, MyAdviceActivity::class.java))
            R.id.llUserCenterVersion -> {
                //版本号
                val intent = Intent(this@UserCenterActivity, VersionActivity::class.java)
                startActivity(intent)
            }
            R.id.rlUserCenterScanner -> {
                val intent1 = Intent(this@UserCenterActivity, CaptureActivity::class.java)
                // Request code 1014 is matched in onActivityResult to handle the scan result.
                startActivityForResult(intent1, 1014)
            }
            R.id.rlUserCenterCode -> {
                val intents = Intent(this@UserCenterActivity, MyQrcodeActivity::class.java)
                startActivity(intents)
            }
            // This row opens the more dialog; leaving the account happens only through that
            // dialog's options.
            R.id.llUserCenterExit -> //更多
                showMoreDialog()
            else -> {
            }
        }
    }

    /**
     * An empty name leaves the previous text in place, while an empty signature shows a fixed
     * placeholder. vip 1 or more shows the VIP icon, and 0 or less shows the other one.
     */
    override fun setUserInfo(bean: MyInfoBean) {
        val name = bean.username
        photo = bean.photo
        val bg = bean.signature
        //设置昵称
        if (!TextUtils.isEmpty(name)) {
            nameTv.text = name
        }
        //设置头像
        if (TextUtils.isEmpty(photo)) {
            // An empty or null photo falls back to the bundled default head image.
            GlideUtils.loadImage(this, R.mipmap.ic_defualt_head, headIv)
        } else {
            // let gives a non-null local, because photo is a mutable property that the compiler
            // cannot smart-cast.
            photo?.let {
                GlideUtils.loadCircleImage(this, it, headIv)
            }
        }
        //设置简介
        if (!TextUtils.isEmpty(bg)) {
            signTv.text = bg
        } else {
            signTv.text = "暂无简介"
        }
        if (bean.vip >= 1) {
            vipIv.setImageResource(R.mipmap.vip_ic)
        } else {
            vipIv.setImageResource(R.mipmap.vip_no_ic)
        }
    }

    override fun deleteSuccess() {
        finish()
    }

    override fun setFriendState(flag: Boolean) {
        // Keeps the add button hidden on the user's own profile whatever the presenter reports.
        if (uid == myUid) return  //自己
        if (flag) {//是好友
            tvUserCenterAdd.visibility = View.GONE
        } else {//非好友
            tvUserCenterAdd.visibility = View.VISIBLE
        }
    }

    private fun showMoreDialog() {
        // Any earlier dialog is dismissed and released first, so only one instance is held at a
        // time.
        userMoreDialog?.let {
            it.dismiss()
            userMoreDialog = null
        }
        userMoreDialog = UserMoreDialog(this@UserCenterActivity,
                object : OnItemClickListener2 {
                    override fun setOnItemClick(v: View) {}

                    override fun setOnClick(index: Int) {
                        // The dialog is dismissed for every index; indices other than 2, 3 and 4
                        // do nothing more.
                        userMoreDialog?.dismiss()
                        when (index) {
                            2 -> {
                                //切换账号
                                val intent = Intent(this@UserCenterActivity,
                                        SwitchAccountActivity::class.java)
                                startActivity(intent)
                            }
                            3 -> {
                                //退出账号
                                showExitAccountDialog()
                            }
                            4 -> {
                                //返回桌面
                                val home = Intent(Intent.ACTION_MAIN)
                                home.addCategory(Intent.CATEGORY_HOME)
                                home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(home)
                                // Opens the home screen and then ends the whole process, not just
                                // this activity.
                                System.exit(0)
                            }
                        }
                    }
                })
    }

    /**
     * The dialog is built only when mContext is non-null. The array gives the message and the
     * labels of the two buttons.
     */
    fun showExitAccountDialog() {
        attentionDialog?.let {
            it.dismiss()
            attentionDialog = null
        }
        val context = mContext
        context?.let {

            attentionDialog = AttentionDialog(it,
                    arrayOf("确定退出账号吗？", "取消", "确定"), object : OnItemClickListener {
                override fun setOnItemClick(v: View) {


                    // Any button dismisses the dialog; only pop_select_right goes on to sign out.
                    attentionDialog?.dismiss()
                    when (v.id) {
                        R.id.pop_select_right -> {
                            //退出登录
                            presenter?.logout()
                            //移除cookie
                            OkGo.getInstance().cookieJar.cookieStore.removeAllCookie()
                            //取消信鸽推送绑定
                            XGPushManager.unregisterPush(mContext)
                            //清除sp
                            SpMyInfo.clean()
                            //清除数据
                            DBManager.getInstance(mContext).clearAllData()
                            //关闭主页面
                            val eventBus = EventBus.getDefault()
                            // MainFinishEvent(true) reaches every EventBus subscriber to that
                            // event.
                            eventBus.post(MainFinishEvent(true))
                            //跳到登录页面
                            val intent = Intent(this@UserCenterActivity,
                                    LoginActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            })
        }
    }

    /**
     * Each badge shows only for a count above 0 and is capped at 99. For example, newFriend 150
     * shows "99", and message 0 hides the notice badge.
     */
    override fun setFriendNotice(message: Int, newFriend: Int) {
        friendNoticeCount = newFriend
        messageNoticeCount = message
        if (friendNoticeCount > 0) {
            tvUserCenterContactsReadCount.visibility = View.VISIBLE
            if (friendNoticeCount > 99) {
                friendNoticeCount = 99
            }
            tvUserCenterContactsReadCount.text = friendNoticeCount.toString() + ""
        } else {
            tvUserCenterContactsReadCount.visibility = View.GONE
        }
        if (messageNoticeCount > 0) {
            tvUserCenterNoticeReadCount.visibility = View.VISIBLE
            if (messageNoticeCount > 99) {
                messageNoticeCount = 99
            }
            tvUserCenterNoticeReadCount.text = messageNoticeCount.toString() + ""
        } else {
            tvUserCenterNoticeReadCount.visibility = View.GONE
        }

    }

    override fun addSuccess(folderId: Int) {
        // The presenter supplies the team folder id, and that folder page opens right after the
        // toast.
        showToast("已加入团队图版！")
        ARouter.getInstance().build("/folder/FolderActivity")
                .withInt("folderId", folderId)
                .navigation()
    }

    override fun goUserCenterActivity(uid: Int) {
        // Starts a new instance of this same page for the given uid on top of the current one.
        val intent = Intent(this@UserCenterActivity, UserCenterActivity::class.java)
        intent.putExtra("uid", uid)
        startActivity(intent)
    }

    override fun setUserPoint(point: Int) {
        // The point value is shown as a plain number.
        tvUserCenterCoin.text = "" + point
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results of the scanner request (1014) are handled; an empty result is
        // ignored without a toast.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1014) {
                try {
                    //获取扫描内容
                    val result = data?.getStringExtra("result")
                    if (!TextUtils.isEmpty(result)) {
                        Log.i("----result----", result.toString())
                        if (result?.startsWith("UID:") == true) {
                            // "UID:" is 4 characters, so "UID:123" gives "123" and
                            // searchUser(123). A non-numeric tail shows the invalid-code toast.
                            val ids = result!!.substring(4)
                            ids.toIntOrNull()?.let { presenter?.searchUser(it) } ?: showToast("扫描到无效的二维码！")
                        } else if (result?.startsWith("GEOMFROG_ADDTEAM:") == true) {
                            // "GEOMFROG_ADDTEAM:" is 17 characters long, so "GEOMFROG_ADDTEAM:abc"
                            // passes "abc" to searchInvitedCode as a string, without any numeric
                            // parsing.
                            val ids = result!!.substring(17)
                            presenter?.searchInvitedCode(ids)
                        } else {
                            // Any other non-empty content counts as an unrecognised code.
                            showToast("扫描到无效的二维码！")
                        }
                    }
                } catch (e: Exception) { //出错
                }

            }
        }
    }


}
