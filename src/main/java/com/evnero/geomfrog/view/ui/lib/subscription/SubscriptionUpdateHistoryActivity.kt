/*
 * Shows the update logs of one subscription theme as a vertical list and opens a notice screen for
 * a tapped entry. initView reads the theme id from the launching intent and builds the adapter;
 * createObserver then subscribes to the ViewModel's list LiveData and asks it for that theme's
 * history. Each delivered list goes through setData, which toggles the empty notice and replaces
 * the adapter contents. A tap is routed through itemClick, which copies the entry's fields into
 * extras for SubscriptionNoticeActivity.
 */
package com.evnero.geomfrog.view.ui.lib.subscription

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.databinding.ActivitySubscriptionUpdateHistoryBinding
import com.evnero.geomfrog.model.bean.SubscriptionUpdateLogsBean
import com.evnero.geomfrog.view.adapter.SubscriptionUpdateHistoryAdapter
import com.evnero.geomfrog.viewmodel.state.SubscriptionUpdateHistoryViewModel
import com.lorvetor.estationmaker.base.BaseActivity
import java.io.Serializable
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

/**
 * 订阅主题更新日志界面
 */
class SubscriptionUpdateHistoryActivity :
    BaseActivity<ActivitySubscriptionUpdateHistoryBinding>() {

    // 定义 ViewModel
    private val mViewModel: SubscriptionUpdateHistoryViewModel by viewModels()

    /**
     * Filled from the "themeId" extra in initView and read in createObserver, so the request
     * depends on initView having run first.
     */
    private var themeId: String? = null
    private var adapter: SubscriptionUpdateHistoryAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        themeId = intent.getStringExtra("themeId")

        // 返回
        binding.llBack.clickNoRepeat { finish() }

        // 更新日志列表
        binding.swipeRefreshLayout.setEnableRefresh(false)
        // Both refresh and load-more are off, so the list only changes when the ViewModel posts a
        // new list.
        binding.swipeRefreshLayout.setEnableLoadMore(false)
        binding.rvList.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        adapter = SubscriptionUpdateHistoryAdapter()
        binding.rvList.adapter = adapter
        // Only the tapped position is forwarded; itemClick looks the entry up again from the
        // adapter.
        adapter?.setOnItemClickListener { _, _, position ->
            itemClick(position)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // 观察数据
        mViewModel.dataLiveData.observe(this) {
            setData(it)
        }

        // Issued after the observer is registered, so the result reaches setData.
        mViewModel.getHistoryList(themeId.toString())
    }

    private fun setData(list: List<SubscriptionUpdateLogsBean>) {
        // An empty result shows the notice and clears any rows left from an earlier list.
        if (list.isEmpty()) {
            binding.tvNotice.visibility = View.VISIBLE
            adapter?.setList(emptyList())
        } else {
            binding.tvNotice.visibility = View.GONE
            adapter?.setList(list)
        }
    }

    private fun itemClick(position: Int){
        val item = adapter?.getItem(position)

        val title = item?.title
        val id = item?.theme_id
        val name = item?.theme_name
        // When the entry, its update_value or the bound is null, the current time is used; with
        // neither bound present, both extras end up at roughly the same millisecond.
        val startTime = item?.update_value?.start ?: System.currentTimeMillis()
        val endTime = item?.update_value?.end ?: System.currentTimeMillis()

        // 发布者信息
        val uid = item?.creatorInfo?.uid
        val username = item?.creatorInfo?.name
        val userHead = item?.creatorInfo?.photo

        val intent = Intent(this, SubscriptionNoticeActivity::class.java).apply {
            putExtra("themeId", id)
            putExtra("name", name)
            putExtra("startTime", startTime)
            putExtra("endTime", endTime)
            putExtra("title", title)
            // The cast selects the Serializable overload of putExtra; a null uid passes the
            // nullable cast and is stored as null.
            putExtra("uid", uid as Serializable?)
            putExtra("username", username)
            putExtra("userHead", userHead)
        }
        startActivity(intent)
    }
}
