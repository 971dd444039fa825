/*
 * Shows a list of friends to pick from, with a search box that filters it, and hands the checked
 * friends to the presenter when the add button is tapped. The launching intent's "type" decides
 * whether a folder id (type 1) or a memo id (type 2) is read, and the presenter reads these back
 * through getType, getFolderId and getMemoId. onCreate builds the views and adapter before the
 * presenter is created and started. onResume then asks the presenter for the friend list each time
 * the screen returns, and the result arrives in setFriendList.
 */
package com.evnero.geomfrog.user.ui.user.contacts

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.base.adapter.SelectFriendAdapter
import com.evnero.geomfrog.base.bean.NewFriendBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.ISelectContactsContact
import com.evnero.geomfrog.user.presenter.SelectContactsPresenter

import kotlinx.android.synthetic.main.activity_select_contacts.*

/*
* 选择好友
* */
@Route(path = "/user/SelectContactsActivity")
class SelectContactsActivity : BaseActivity(), ISelectContactsContact.View {
    private var adapter: SelectFriendAdapter? = null
    private var presenter: SelectContactsPresenter? = null
    // Defaults to 1 when the intent has no "type" extra, so folderId is read in that case.
    private var type: Int = 1
    // Stays 0 unless type is 1 and the intent carries "folderId".
    private var folderId: Int = 0
    // Stays empty unless type is 2; a null "memoId" extra is also turned into an empty string.
    private var memoId: String = ""
    private var attentionDialog: AttentionDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_contacts)

        type = intent.getIntExtra("type", 1)
        if (type == 1) {
            folderId = intent.getIntExtra("folderId", 0)
        }
        if (type == 2) {
            memoId = intent.getStringExtra("memoId") ?: ""
        }
        // initView runs before initData, so the adapter exists before the presenter can deliver
        // data, but taps handled in this gap see a null presenter and do nothing.
        initView()
        initData()
    }

    private fun initView() {
        backRl.setOnClickListener {
            finish()
        }
        rlSelectSearchClose.setOnClickListener {
            etSelectSearchFriend.setText("")
            presenter?.setOriginData()
        }
        tvSelectSearchResult.setOnClickListener {
            var searchKey = etSelectSearchFriend.text.toString()
            if (TextUtils.isEmpty(searchKey)) {
                showToast("请输入搜索关键字！")
            } else {
                presenter?.searchResult(searchKey)
            }
        }
        rlSelectContactsAdd.setOnClickListener {
            // Copies the adapter's current selection into a new mutable list; if the adapter is
            // null, the presenter receives null.
            var list = adapter?.getSelectList()
            presenter?.itemClick(list?.toMutableList())
        }
        var layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        // Starts with an empty list, so the screen is blank until setFriendList delivers data.
        adapter = SelectFriendAdapter(this, ArrayList<NewFriendBean>())
        rvSelectContactsList.layoutManager = layoutManager
        rvSelectContactsList.adapter = adapter
        // This listener replaces the one set a few lines above on the same view.
        rlSelectSearchClose.setOnClickListener {
            etSelectSearchFriend.setText("")
            presenter?.setOriginData()
        }
        // This listener replaces the earlier one on the same view, so "请输入搜索内容" is the toast
        // actually shown for an empty search.
        tvSelectSearchResult.setOnClickListener {
            val searchKey = etSelectSearchFriend.text.toString()
            if (TextUtils.isEmpty(searchKey)) {
                showToast("请输入搜索内容")
            } else {
                presenter?.searchResult(searchKey)
            }
        }
        etSelectSearchFriend.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the box hides both search controls and asks the presenter to restore
                // the unfiltered list.
                if (TextUtils.isEmpty(etSelectSearchFriend.text.toString())) {
                    rlSelectSearchClose.visibility = View.GONE
                    tvSelectSearchResult.visibility = View.GONE
                    presenter?.setOriginData()
                } else {
                    rlSelectSearchClose.visibility = View.VISIBLE
                    tvSelectSearchResult.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        etSelectSearchFriend.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                // Searching only on ACTION_DOWN keeps one Enter press from searching twice, while
                // the keyboard is hidden on both down and up.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val searchKey = etSelectSearchFriend.text.toString()
                    if (TextUtils.isEmpty(searchKey)) {
                        showToast("请输入搜索内容")
                    } else {
                        presenter?.searchResult(searchKey)
                    }
                }
                hideSoftInput(etSelectSearchFriend)
                // Returning false leaves the event unconsumed, so default editor handling still
                // runs.
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener false
        }
    }

    private fun initData() {
        presenter = SelectContactsPresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

    override fun onResume() {
        super.onResume()
        // Also runs right after onCreate, so the first load and any refresh after returning from
        // another screen go through this call.
        presenter?.getFriendList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1014) {
            try {
                // a result prefixed with "UID:" carries the id of the user to add
                val result = data?.getStringExtra("result")
                if (!TextUtils.isEmpty(result) && result?.startsWith("UID:") == true) {
                    // Drops the four-character prefix, e.g. "UID:123" yields "123".
                    val userid = result.substring(4)
                    presenter?.requestAddFriend(userid)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun goSearchuserActivity() {
        startActivity(Intent(this@SelectContactsActivity, SearchUserActivity::class.java))
    }

    override fun setFriendList(data: MutableList<NewFriendBean>?) {
        // A null or empty result still resets the adapter, so a stale list from an earlier search
        // is cleared.
        if (data == null || data.size == 0) {
            adapter?.setNewInstance(ArrayList())
        } else {
            // The full list is handed to the adapter through both calls, first with
            // setContactsData and then with setNewInstance.
            adapter?.setContactsData(data)
            adapter?.setNewInstance(data)
        }
    }

    // Closes the screen once the presenter reports the invitation step done.
    override fun invateSuccess() {
        finish()
    }

    override fun getFolderId(): Int {
        return folderId
    }

    override fun getMemoId(): String {
        return memoId
    }

    override fun getType(): Int {
        return type
    }

    /**
     * 邀请好友加入当前团队文件夹
     * */
    fun showInvateTeamFolderDialog(friendData: List<NewFriendBean>?) {
        // Shows a toast and no dialog when the list is null or empty.
        if (null == friendData || friendData.size == 0) {
            showToast("还没有选择好友！")
        } else {
            // Dismisses any dialog left from an earlier call so only one is open.
            if (null != attentionDialog) {
                attentionDialog?.dismiss()
                attentionDialog = null
            }
            // If mContext is null no dialog is created.
            mContext?.let { context ->
                attentionDialog = AttentionDialog(context, arrayOf("确定邀请选择的好友加入该团队图板？", "取消", "确定"), object : OnItemClickListener {
                    override fun setOnItemClick(view: View) {
                        // Both buttons dismiss the dialog before their id is checked.
                        if (attentionDialog != null) {
                            attentionDialog?.dismiss()
                        }
                        when (view.id) {
                            R.id.pop_select_left -> {
                                /*点击取消*/
                            }
                            R.id.pop_select_right -> {
                                /*点击确定*/
                            }
                        }
                    }
                })
            }
        }
    }

}
