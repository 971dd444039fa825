/*
 * Shows a paged, pull-to-refresh list of advice entries, with buttons to go back or create an
 * entry and a tap on a row to open its details. initView registers with EventBus and wires the
 * list and listeners, then createObserver subscribes to adviceLiveData and issues the first
 * request. A swipe refresh or a RefreshAdviceEvent resets page to 0, and load-more increments it.
 * Each path calls getAdviceList, and setData uses the shared page field to decide whether results
 * replace or extend the list. The EventBus registration made in initView is undone in onDestroy.
 */
package com.evnero.geomfrog.view.ui.app.advice

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.evnero.geomfrog.databinding.ActivityAdviceBinding
import com.evnero.geomfrog.model.bean.AdviceBean
import com.evnero.geomfrog.model.event.RefreshAdviceEvent
import com.evnero.geomfrog.view.adapter.AdviceAdapter
import com.evnero.geomfrog.viewmodel.request.AppViewModel
import com.lorvetor.estationmaker.base.BaseActivity

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdviceActivity : BaseActivity<ActivityAdviceBinding>() {

    private val appViewModel: AppViewModel by viewModels()
    /**
     * Index of the page most recently requested; setData reads it to choose between replacing and
     * appending, so it has to match the request whose result arrives next.
     */
    private var page: Int = 0
    private var adapter: AdviceAdapter? = null

    /**
     * Delivered on the main thread whenever a RefreshAdviceEvent is posted, and reloads the list
     * from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshAdviceEvent) {
        flushData()
    }


    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        binding.llAdviceBack.clickNoRepeat {
            finish()
        }
        binding.llAdviceAdd.clickNoRepeat {
            goCreateAdviceActivity()
        }

        val linearLayoutManager1 = LinearLayoutManager(this)
        linearLayoutManager1.orientation = LinearLayoutManager.VERTICAL
        binding.rvAdviceList.layoutManager = linearLayoutManager1
        adapter = AdviceAdapter()
        binding.rvAdviceList.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            flushData()
        }
        binding.swipeRefreshLayout.setOnLoadMoreListener {
            loadData()
        }
        // 设置 item 点击监听器
        adapter?.setOnItemClickListener { _, _, position ->
            goAdviceInfoActivity(position)
        }

    }

    override fun createObserver() {
        super.createObserver()
        appViewModel.adviceLiveData.observe(this) {
            setData(it)
        }
        // The first request is sent only after the observer is attached, so its result reaches
        // setData.
        flushData()
    }

    private fun flushData() {
        page = 0
        // Turns load-more back on, since setData switches it off after an empty page.
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        appViewModel.getAdviceList(page)
    }

    private fun loadData() {
        // Example: after the first page and two load-mores, page is 2 and the next result is
        // appended.
        page++
        appViewModel.getAdviceList(page)
    }

    private fun setData(list: List<AdviceBean>?) {
        if (binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.finishRefresh()
            binding.swipeRefreshLayout.finishLoadMore()
        }
        // On page 0 the result replaces the adapter contents, and an empty result shows the tips
        // view and ends paging. On later pages a non-empty result is appended, and an empty one
        // disables load-more as the end of the list.
        if (page == 0) { //刷新数据
            if (list == null || list.size == 0) {
                binding.swipeRefreshLayout.setEnableLoadMore(false)
                binding.tvAdviceTips.visibility = View.VISIBLE
                adapter?.setNewInstance(ArrayList<AdviceBean>())
            } else {
                binding.tvAdviceTips.visibility = View.GONE
                adapter?.setNewInstance(list.toMutableList())
            }
        } else {
            if (list == null || list.size == 0) {
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                adapter?.addData(list)
            }
        }
    }

    /**
     * 跳转至创建反馈页面
     */
    private fun goCreateAdviceActivity() {
        startActivity(Intent(this, CreateAdviceActivity::class.java))
    }

    /**
     * 跳转至反馈详情页面
     */
    private fun goAdviceInfoActivity(position: Int){
        // The tapped row's bean is handed over through AdviceInfoActivity's companion rather than
        // the Intent.
        AdviceInfoActivity.goAdviceInfoActivity(this, adapter?.getItem(position))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
