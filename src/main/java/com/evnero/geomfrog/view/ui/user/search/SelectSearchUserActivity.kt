/*
 * Lets the user search users by a keyword typed into the phone-number field and return the chosen
 * user ids to the calling screen. A search starts from the result text or the Enter key and goes
 * through `search()` to `mViewModel.searchUser`. The results come back through `searchLiveData`,
 * which `createObserver` sends to `setData` to fill the adapter. The integer list passed in as
 * "array" goes to the adapter through `setExitList`. The OK button gathers the adapter's selection
 * into string ids and finishes with `RESULT_OK`.
 */
package com.evnero.geomfrog.view.ui.user.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.databinding.ActivitySelectSearchUserBinding
import com.evnero.geomfrog.model.bean.SearchUserBean
import com.evnero.geomfrog.view.adapter.SelectSearchUserAdapter
import com.evnero.geomfrog.viewmodel.request.UserViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

class SelectSearchUserActivity : BaseActivity<ActivitySelectSearchUserBinding>() {
    private var adapter: SelectSearchUserAdapter? = null
    private val mViewModel: UserViewModel by viewModels()
    private var array: ArrayList<Int> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        // The `!!` throws if the launching intent has no "array" extra, so every caller must
        // supply it.
        array = intent.getIntegerArrayListExtra("array")!!
        binding.llSearchUserBack.clickNoRepeat {
            finish()
        }
        binding.rlSearchClose.clickNoRepeat {
            binding.rlSearchClose.visibility = View.GONE
            binding.tvSearchResult.visibility = View.GONE
            binding.tvSearchNotice.visibility = View.GONE
            // Hides the close button, the search action and the empty notice and empties the list,
            // but leaves the typed text in the field.
            adapter?.setList(java.util.ArrayList())
        }
        binding.tvSearchResult.clickNoRepeat {
            search()
        }
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.rvList.layoutManager = manager
        adapter = SelectSearchUserAdapter()
        binding.rvList.adapter = adapter
        adapter?.setExitList(array)
        binding.etSearchPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Reads the field's current text rather than `s`, so the close and search controls
                // show only while the field holds text.
                if (TextUtils.isEmpty(binding.etSearchPhoneNumber.text.toString())) {
                    binding.rlSearchClose.visibility = View.GONE
                    binding.tvSearchResult.visibility = View.GONE
                } else {
                    binding.rlSearchClose.visibility = View.VISIBLE
                    binding.tvSearchResult.visibility = View.VISIBLE
                }
            }
        })

        // Only a key event counts, so an editor action that arrives with a null event starts no
        // search. Returning false leaves the default handling in place.
        binding.etSearchPhoneNumber.setOnEditorActionListener { v, actionId, event ->
            // keyCode == 66 且为按下动作时 即回车事件，触发搜索
            if (event != null) {
                if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                    search()
                }
            }
            false
        }
        binding.tvSelectSearchOk?.setOnClickListener {
            val selectList: List<SearchUserBean>? = adapter?.getSelectList()
            val list = ArrayList<String>()
            // An empty selection still falls through and returns `RESULT_OK` with an empty "value"
            // list.
            if (selectList == null || selectList.size == 0) {
                //不做处理
            } else {
                for (bean: SearchUserBean in selectList) {
                    list.add(bean.userid.toString())
                }
            }
            // Reuses the incoming intent, so its original extras such as "array" go back together
            // with "type" and "value".
            val userBack = intent
            userBack.putExtra("type", "select")
            userBack.putExtra("value", list)
            setResult(Activity.RESULT_OK, userBack)
            finish()
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.searchLiveData.observe(this) {
            setData(it)
        }
        mViewModel.toastDataState.observe(this) {
            showToast(it)
        }
    }

    private fun search() {
        val keyword = binding.etSearchPhoneNumber.text.toString()
        // An empty keyword only shows a toast and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入关键字！")
        } else {
            mViewModel.searchUser(keyword)
        }
    }

    private fun setData(list: List<SearchUserBean>) {
        // An empty result shows the notice and clears any earlier rows; otherwise each emission
        // replaces the whole list.
        if (list.size == 0) {
            binding.tvSearchNotice.visibility = View.VISIBLE
            adapter?.setList(ArrayList())
        } else {
            binding.tvSearchNotice.visibility = View.GONE
            adapter?.setList(list)
        }
    }
}
