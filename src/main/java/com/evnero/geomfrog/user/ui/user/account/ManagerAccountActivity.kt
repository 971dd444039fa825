/*
 * Shows the locally stored accounts and deletes any tapped one except the account that is
 * currently logged in. Accounts come from DBManager's account list and go into both the adapter
 * and the data field. The click handler looks up the tapped row in data, so every deletion is
 * followed by refresh to reload both from the database.
 */
package com.evnero.geomfrog.user.ui.user.account

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.evnero.geomfrog.base.bean.UserAccountBean
import com.evnero.geomfrog.base.greendao.DBManager
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.data.sp.SpMyInfo
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.adapter.UserAccountManagerAdapter
import com.evnero.geomfrog.user.presenter.SwitchAccountPresenter
import kotlinx.android.synthetic.main.activity_manager_account.*

/**
 * 账号管理页
 */
class ManagerAccountActivity : BaseActivity() {

    private var presenter: SwitchAccountPresenter? = null
    private var adapter: UserAccountManagerAdapter? = null
    private var data: MutableList<UserAccountBean> = mutableListOf()

    private var dbManger: DBManager? = null

    // Uid of the logged-in account, read from SpMyInfo in initData and compared as a Long against
    // each row's uid.
    private var curUid = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_account)
        initView()
        initData()
    }

    private fun initView() {
        llManagerAccountBack.setOnClickListener { finish() }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvManagerAccountList.layoutManager = layoutManager

        adapter = UserAccountManagerAdapter(this, arrayListOf())
        rvManagerAccountList.adapter = adapter
    }

    private fun initData() {
        curUid = SpMyInfo.getUid()
        dbManger = DBManager.getInstance(this)
        // 删除 不是当前登录uid的user
        adapter?.setOnItemClickListener { _, _, position ->
            val uid = data[position].uid
            // Tapping the current account's row does nothing, so the active login cannot be
            // removed from this screen.
            if (uid == curUid.toLong()) return@setOnItemClickListener
            dbManger?.deleteUserAccount(uid)
            refresh()
        }
        refresh()
    }

    // Re-reads the account list from the database. When the result is null or empty, the adapter
    // is given an empty list and data is not reassigned.
    private fun refresh(){
        val userList = dbManger?.getAccountList()
        if (userList == null || userList.size == 0) {
            adapter?.setNewInstance(arrayListOf())
        }else{
            data = userList
            adapter?.setNewInstance(userList)
        }
    }

}
