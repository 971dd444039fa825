/*
 * Screen for searching users by keyword, opening a result's profile, or sending a friend request.
 * Typing toggles the clear and search controls. search() sends the keyword to UserViewModel, and
 * searchLiveData feeds setData, which refills the adapter and the no-results notice. Click
 * handlers read userViewModel.searchList by row position, so they assume that list matches the
 * rows shown.
 */
package com.evnero.geomfrog.view.ui.user.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.ActivitySearchUserBinding
import com.evnero.geomfrog.model.bean.SearchUserBean
import com.evnero.geomfrog.model.bean.type.FriendManagerType
import com.evnero.geomfrog.view.adapter.SearchUserAdapter
import com.evnero.geomfrog.view.ui.user.center.UserCenterActivity
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 搜索用户、添加好友 页
 */
class SearchUserActivity : BaseActivity<ActivitySearchUserBinding>() {
    /**
     * One view model is used for searching, sending friend requests and the observed results and
     * toasts.
     */
    private val userViewModel by viewModels<UserViewModel>()

    /**
     * Set in initView, so the adapter?. calls do nothing until then.
     */
    private var adapter: SearchUserAdapter? = null
    public override fun initView(savedInstanceState: Bundle?) {
        binding!!.llSearchUserBack.clickNoRepeat {
            finish()
        }

        // 搜索页关闭按钮
        binding!!.rlSearchClose.clickNoRepeat {
            // Clearing the text below also triggers afterTextChanged, which hides these two views
            // again.
            binding!!.rlSearchClose.visibility = View.GONE // 关闭按钮
            binding!!.tvSearchResult.visibility = View.GONE // 搜索结果
            binding!!.tvSearchNotice.visibility = View.GONE
            binding!!.etSearchPhoneNumber.setText("")
            // The notice is hidden above, so the empty list shows no "no results" message after a
            // reset.
            adapter?.setList(ArrayList())
        }

        binding!!.tvSearchResult.clickNoRepeat {
            search()
        }


        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding!!.rvList.layoutManager = layoutManager
        adapter = SearchUserAdapter()
        binding!!.rvList.adapter = adapter
        binding!!.etSearchPhoneNumber.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            public override fun afterTextChanged(s: Editable?) {
                // An empty field hides the close and search controls, e.g. after deleting the last
                // character; any text shows them.
                if (TextUtils.isEmpty(binding!!.etSearchPhoneNumber.text.toString())) {
                    binding!!.rlSearchClose.visibility = View.GONE
                    binding!!.tvSearchResult.visibility = View.GONE
                } else {
                    binding!!.rlSearchClose.visibility = View.VISIBLE
                    binding!!.tvSearchResult.visibility = View.VISIBLE
                }
            }
        })
        // A search runs only when an event is present and it is an Enter key-down; null events are
        // ignored. Returning false leaves the editor's default handling in place.
        binding!!.etSearchPhoneNumber.setOnEditorActionListener { v, actionId, event ->  //回车键搜索
            if (event != null) {
                if (KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
                    search()
                }
            }
            false
        }

        adapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            // 去用户主页
            goUserCenterActivity(userViewModel.searchList[position]!!.userid)
        }
        // The child click listener below only fires for views whose ids are registered here.
        adapter?.addChildClickViewIds(R.id.tvSearchUserFriendState)
        adapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            when (view.id) {
                R.id.tvSearchUserFriendState -> {
                    var bean = userViewModel.searchList[position]!!
                    // A request is sent only for another user who is not yet a friend; tapping
                    // your own row or a friend's row does nothing.
                    if (bean.userid != GlobalData.uid && !bean.isFriend) {
                        // 添加好友
                        userViewModel.friendManager(FriendManagerType.request, bean.userid.toString())
                    }
                }
            }
        }
        // Opens the keyboard on entry so typing can start at once.
        KeyboardUtils.showSoftInput(binding!!.etSearchPhoneNumber)
    }

    // 去用户主页
    private fun goUserCenterActivity(userId: Int) {
        val intent = Intent(this, UserCenterActivity::class.java)
        // The id is passed as an Int under the key "uid".
        intent.putExtra("uid", userId)
        startActivity(intent)
    }


    override fun createObserver() {
        super.createObserver()
        // Each result set replaces the list contents through setData.
        userViewModel.searchLiveData.observe(this) {
            setData(it.toMutableList())
        }
        userViewModel.toastDataState.observe(this) {
            showToast(it)
        }
    }


    private fun search() {
        val s: String = binding!!.etSearchPhoneNumber.text.toString()
        // An empty keyword shows a toast instead of calling searchUser.
        if (TextUtils.isEmpty(s)) {
            showToast("请输入关键字！")
        } else {
            userViewModel.searchUser(s)
        }
    }

    private fun setData(list: MutableList<SearchUserBean>) {
        // Zero results show the notice and empty the list; otherwise the notice is hidden and the
        // rows are replaced.
        if (list.size == 0) {
            binding!!.tvSearchNotice.visibility = View.VISIBLE
            adapter?.setList(ArrayList())
        } else {
            binding!!.tvSearchNotice.visibility = View.GONE
            adapter?.setList(list)
        }
    }
}
