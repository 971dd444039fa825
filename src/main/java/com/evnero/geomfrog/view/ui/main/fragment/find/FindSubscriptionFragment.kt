/*
 * Shows a paged, two-column grid of subscription themes loaded through SubscriptionViewModel, with
 * pull-to-refresh and load-more. refresh and loadMore set the page counter and request that page.
 * The findLiveData observer passes the result to setContentData, which reads the same counter to
 * decide whether to replace or append, and turns load-more off when a page is empty or short.
 * Tapping tvItemSet on an item whose status is neither 1 nor 2 requests a "trial" subscription,
 * and the reply on setLiveData reloads from page 0.
 */
package com.evnero.geomfrog.view.ui.main.fragment.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.evnero.geomfrog.R
import com.evnero.geomfrog.databinding.FragmentMainFindSubscriptionBinding
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.model.event.RefreshLibEvent
import com.evnero.geomfrog.model.event.RefreshSubscriptionEvent
import com.evnero.geomfrog.view.adapter.LibSubscriptionGridAdapter
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionFolderActivity
import com.evnero.geomfrog.viewmodel.state.SubscriptionViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FindSubscriptionFragment : BaseFragment<FragmentMainFindSubscriptionBinding>() {

    private val mViewModel: SubscriptionViewModel by viewModels()
    /**
     * Zero-based page index shared by the request methods and setContentData; it must still hold
     * the requested page when the response arrives.
     */
    private var page = 0

    private var adapter: LibSubscriptionGridAdapter? = null
    /**
     * Set to true by both event handlers.
     */
    private var isNeedRefresh = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroyView, so the handlers only fire while the
        // view exists.
        EventBus.getDefault().register(this)
        binding.run {
            //刷新
            swipeRefreshLayout.setOnRefreshListener {
                refresh()
            }
            //加载更多
            swipeRefreshLayout.setOnLoadMoreListener {
                loadMore()
            }
            //列表
            val mLayoutManager = GridLayoutManager(activity, 2)
            rvList.layoutManager = mLayoutManager
            adapter = LibSubscriptionGridAdapter()
            rvList.adapter = adapter
            adapter?.setOnItemClickListener { _, _, position ->
                goSubscriptionFolder(position)
            }
            // Only clicks on tvItemSet reach the child click listener below.
            adapter?.addChildClickViewIds(R.id.tvItemSet)
            adapter?.setOnItemChildClickListener { _, _, position ->
                val item = this@FindSubscriptionFragment.adapter?.getItem(position)
                // A missing item or status counts as 0, so it is treated as not subscribed.
                val status: Int = item?.subscribed_status ?: 0
                //未订阅时开通试用
                if (status != 1 && status != 2) {
                    mViewModel.setSubscriptionInfo(item?._id.toString(), "trial")
                }
            }

        }
        createObserver()
    }

    fun createObserver() {
        //注册订阅/取消订阅接口返回
        mViewModel.setLiveData.observe(viewLifecycleOwner) {
            setRefresh(true)
        }
        //订阅列表
        mViewModel.findLiveData.observe(viewLifecycleOwner) {
            setContentData(it)
        }
        // The first page is requested only after both observers are attached.
        refresh()
    }

    private fun loadMore() {
        // Incremented before the request, so setContentData sees a page above 0 and appends.
        page++
        mViewModel.getFindSubscriptionList(page)
    }

    private fun refresh() {
        page = 0
        // Turns load-more back on after setContentData may have turned it off on a short last
        // page.
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        mViewModel.getFindSubscriptionList(page)
    }

    private fun goSubscriptionFolder(position: Int) {
        val item = adapter?.getItem(position)
        val intent = Intent(activity, SubscriptionFolderActivity::class.java)
        // If the item is null, toString() on the null id gives the text "null".
        intent.putExtra("themeId", item?._id.toString())
        startActivity(intent)
    }

    private fun setContentData(list: List<SubscriptionInfoBean>?) {
        if (binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.finishRefresh()
            binding.swipeRefreshLayout.finishLoadMore()
        }
        // An empty page 0 clears the grid, while an empty later page leaves it as it is. Either
        // way load-more is turned off.
        if (list == null || list.size == 0) {
            if (page == 0) {
                adapter?.setList(ArrayList())
            }
            binding.swipeRefreshLayout.setEnableLoadMore(false)
        } else {
            if (page == 0) {
                adapter?.setList(list)
            } else {
                adapter?.addData(list)
            }
            // A page with fewer than 20 items is taken as the last one. For example, 13 items are
            // appended and load-more stops.
            if (list.size < 20) {
                binding.swipeRefreshLayout.setEnableLoadMore(false)
            }
        }
    }

    //true时刷新，重置数据
    private fun setRefresh(isRefresh: Boolean) {
        if (isRefresh) {
            refresh()
        }
    }

    /**
     * Both handlers run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(refreshLibEvent: RefreshLibEvent) {
        isNeedRefresh = true

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(saveEvent: RefreshSubscriptionEvent) {
        isNeedRefresh = true
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
