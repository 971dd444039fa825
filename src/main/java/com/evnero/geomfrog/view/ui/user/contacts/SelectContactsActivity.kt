/*
 * Lets the user pick friends from a list and hands them back to the caller as an activity result.
 * On start it reads an integer list from the launching intent, passes it to the adapter, and asks
 * the view model for the friend list. The view model's LiveData redraws the list whenever a load
 * or a search finishes. Typing in the search box shows or hides the search controls, and clearing
 * it restores the full list kept in the view model. EventBus registration in initView is paired
 * with unregistering in onDestroy, so toast events arrive only while the screen exists.
 */
package com.evnero.geomfrog.view.ui.user.contacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.databinding.ActivitySelectContactsBinding
import com.evnero.geomfrog.model.bean.FriendBean
import com.evnero.geomfrog.model.event.ShowToastEvent
import com.evnero.geomfrog.view.adapter.SelectFriendAdapter
import com.evnero.geomfrog.viewmodel.state.SelectContactsViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectContactsActivity : BaseActivity<ActivitySelectContactsBinding>() {

    private val mViewModel: SelectContactsViewModel by viewModels()
    private var adapter: SelectFriendAdapter? = null
    /**
     * Ids supplied by the caller under the "array" extra and forwarded to the adapter.
     */
    private var array: ArrayList<Int> = ArrayList()
    /**
     * Filled only when the confirm button is tapped, then sent back under "friends".
     */
    private var selects: ArrayList<FriendBean> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        binding.llContactBack.clickNoRepeat { finish() }

        // The `!!` means starting this screen without an "array" extra throws a
        // NullPointerException.
        array = intent.getIntegerArrayListExtra("array")!!


        binding.llContactBack.setOnClickListener { finish() }
        val llm = LinearLayoutManager(this)
        llm.orientation = LinearLayoutManager.VERTICAL
        binding.rvContactsList.layoutManager = llm
        adapter = SelectFriendAdapter()
        binding.rvContactsList.adapter = adapter
        // The ids are handed over before any friend data arrives, so the adapter has them when the
        // first list is set.
        adapter?.setExitList(array)


        binding.tvSelectContactsOk?.setOnClickListener {
            // Builds two parallel results, for example selected uids 7 and 9 give "value" =
            // ["7","9"] plus both beans in "friends".
            val list: List<FriendBean>? = adapter?.getSelectList()
            val tempArr: ArrayList<String> = ArrayList<String>()
            if (list != null && list.size != 0) {
                for (bean in list) {
                    selects.add(bean)
                    tempArr.add(bean.uid.toString())
                }
            }
            // Reuses the launching intent, so the result also still carries the original "array"
            // extra.
            val intent: Intent = intent
            intent.putExtra("type", "select")
            intent.putExtra("value", tempArr) //添加的好友id
            intent.putExtra("friends", selects) //添加新的friend
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        //关闭联系人搜索
        binding.rlSelectSearchClose.setOnClickListener {
            binding.etSelectSearchFriend.setText("")
            // Resets the list from the view model's stored friends rather than reloading them.
            setData(mViewModel.friends)
        }
        //搜索联系人
        binding.tvSelectSearchResult.setOnClickListener {
            val str = binding.etSelectSearchFriend.getText().toString()
            if (TextUtils.isEmpty(str)) {
                showToast("请输入搜索内容")
            } else {
                // Results come back through friendsLiveData and are drawn by setData.
                mViewModel.searchResult(str)
            }
        }



        //搜索好友框
        binding.etSelectSearchFriend.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(binding.etSelectSearchFriend.getText().toString())) {
                    binding.rlSelectSearchClose.visibility = View.VISIBLE
                    binding.tvSelectSearchResult.visibility = View.VISIBLE
                } else {
                    binding.rlSelectSearchClose.visibility = View.GONE
                    binding.tvSelectSearchResult.visibility = View.GONE
                    // Deleting the text by hand has the same effect as the close button.
                    setData(mViewModel.friends)
                }
            }
        })
        //搜索联系人
        binding.etSelectSearchFriend.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Editor actions arriving with a null event are ignored; returning false leaves
                // default key handling in place. The search runs only on key down, but the
                // keyboard is hidden on both down and up.
                if (event!= null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        val str = binding.etSelectSearchFriend.getText().toString()
                        if (TextUtils.isEmpty(str)) {
                            showToast("请输入搜索内容")
                        } else {
                            mViewModel.searchResult(str)
                        }
                    }
                    hideSoftInput(binding.etSelectSearchFriend )
                }
                return false
            }
        })

    }

    override fun createObserver() {
        super.createObserver()
        // The observer is attached before the request, so the first loaded list is not missed.
        mViewModel.friendsLiveData.observe(this, androidx.lifecycle.Observer { setData(it) })
        mViewModel.getFriendList()
    }

    private fun setData(list: List<FriendBean>) {
        // An empty list clears the adapter but skips setContactsData, so the adapter keeps the
        // previous contacts data.
        if (null != list && list.size != 0) {
            adapter?.setContactsData(list)
            adapter?.setList(list)
        } else {
            adapter?.setList(ArrayList<FriendBean>())
        }
    }

    //=====================================EventBus相关=====================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowToastEvent) {
        if (isActive()) { // 确保activity必须存在，才去展示消息
            showToast(event.msg)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here balances the register call in initView.
        EventBus.getDefault().unregister(this)
    }


}
