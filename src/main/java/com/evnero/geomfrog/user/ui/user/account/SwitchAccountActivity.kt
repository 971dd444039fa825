/*
 * Lists the stored accounts and switches to a tapped one by having the presenter log in with that
 * account's saved phone and password. Each time the screen resumes, the list is reloaded from
 * DBManager, and the user is sent to login if no account is stored. While isLogining is set, taps
 * are refused. The presenter then calls loginSuccess, which logs out the previous uid, posts
 * MainFinishEvent and restarts at SplashActivity, or it calls loginFinish, which clears the flag
 * and redraws the list with every state reset to 0.
 */
package com.evnero.geomfrog.user.ui.user.account

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.UserAccountBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.activity.SplashActivity
import com.evnero.geomfrog.data.eventbus.MainFinishEvent
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.adapter.UserAccountAdapter
import com.evnero.geomfrog.user.contract.ISwitchAccountContract
import com.evnero.geomfrog.user.presenter.SwitchAccountPresenter
import kotlinx.android.synthetic.main.activity_account_list.*

import org.greenrobot.eventbus.EventBus

/**
 * 切换账号页
 */
class SwitchAccountActivity : BaseActivity(), ISwitchAccountContract.View {

    private var presenter: SwitchAccountPresenter? = null
    private var adapter: UserAccountAdapter? = null
    private var data: MutableList<UserAccountBean> = mutableListOf()

    private var dbManger: DBManager? = null

    /**
     * Uid that was logged in when the list was last loaded; loginSuccess passes it to logout as
     * the account being left.
     */
    private var curUid = 0
    /**
     * Set when a login request goes out and cleared in both loginSuccess and loginFinish; while it
     * is true, a tap only shows a toast.
     */
    private var isLogining = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_list)
        initView()
        initData()
    }

    private fun initView() {
        llSwitchAccountBack.setOnClickListener { finish() }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvSwitchAccountList.layoutManager = layoutManager

        adapter = UserAccountAdapter(this, arrayListOf())
        rvSwitchAccountList.adapter = adapter

        // A footer row placed after the list opens the login route through ARouter with type 1.
        val footView = LayoutInflater.from(this).inflate(R.layout.rv_header_user_account_list, null)
        footView.setOnClickListener {
            ARouter.getInstance().build("/user/LoginActivity")
                .withInt("type",1)
                .navigation()
        }
        adapter?.addFooterView(footView)

        llSwitchAccountManager.setOnClickListener {
            startActivity(Intent(this, ManagerAccountActivity::class.java))
        }

    }

    private fun initData() {
        dbManger = DBManager.getInstance(this)
        presenter = SwitchAccountPresenter()
        presenter?.attachView(this)
        presenter?.start()
        adapter?.setOnItemClickListener { adapter, _, position ->
            if (isLogining) {
                showToast("正在进行登录操作，请等待...")
                return@setOnItemClickListener
            }
            val user = data[position]
            // The row is marked with state 1 and redrawn before the uid check, so tapping the
            // current account marks it without starting a login.
            user.setState(1)
            adapter.notifyDataSetChanged()
            if (user.uid == curUid.toLong()) return@setOnItemClickListener
            val userPhone = user.phone
            val userPwd = user.password
            isLogining = true
            presenter?.login(userPhone, userPwd)
        }
    }

    /**
     * Runs from onResume, so coming back from ManagerAccountActivity after deletions shows the
     * updated list. With no stored accounts, the saved user info is cleared, login opens and this
     * screen closes. The manage entry is visible only when more than one account is stored.
     */
    private fun loadData() {
        curUid = SpMyInfo.getUid()
        val userList = dbManger?.getAccountList()
        if (userList == null || userList.size == 0) {
            SpMyInfo.clean()
            showToast("需要重新登录以核验身份！")
            ARouter.getInstance().build("/user/LoginActivity").navigation()
            finish()
        } else {
            data = userList
            adapter?.setNewInstance(userList)
            if (data.size > 1) llSwitchAccountManager.visibility =
                View.VISIBLE else llSwitchAccountManager.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Logs out the account that was active before the switch, then tells the main screen through
     * EventBus and restarts from SplashActivity.
     */
    override fun loginSuccess() {
        isLogining = false
        presenter?.logout(curUid)
        // UID变了 主页刷新
        Log.i("---uid---", SpMyInfo.getUid().toString())
        EventBus.getDefault().post(MainFinishEvent(true))
        startActivity(Intent(this, SplashActivity::class.java))
        finish()
    }

    /**
     * Re-reads the current uid and resets every account's state to 0 so no row stays marked. An
     * empty account list closes the screen.
     */
    override fun loginFinish() {
        isLogining = false
        curUid = SpMyInfo.getUid()
        val userList = dbManger?.getAccountList()
        if (userList == null || userList.size == 0) {
            finish()
        } else {
            for (user in userList) user.setState(0)
            data = userList
            adapter?.setNewInstance(userList)
            if (data.size > 1) llSwitchAccountManager.visibility =
                View.VISIBLE else llSwitchAccountManager.visibility = View.GONE
        }
    }

}
