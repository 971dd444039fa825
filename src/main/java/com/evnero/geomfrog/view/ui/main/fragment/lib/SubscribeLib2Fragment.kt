/*
 * Shows the user's subscription list in a pull-to-refresh RecyclerView and opens a folder screen
 * for a tapped entry. Data comes from a SubscriptionViewModel obtained through shareViewModels
 * with the key "SubscribeLib". It flows through contentLiveData into setContentData, which stops
 * the refresh indicators and replaces the adapter's list. Refresh and subscription events arriving
 * over EventBus only set a flag, and the reload happens on the next onResume.
 */
package com.evnero.geomfrog.view.ui.main.fragment.lib

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.databinding.FragmentLibSubscribe2Binding
import com.evnero.geomfrog.model.bean.SubscriptionInfoBean
import com.evnero.geomfrog.model.event.RefreshLibEvent
import com.evnero.geomfrog.model.event.RefreshSubscriptionEvent
import com.evnero.geomfrog.view.adapter.subscription.node.ListSubscriptionAdapter
import com.evnero.geomfrog.view.ui.lib.subscription.SubscriptionFolderActivity
import com.evnero.geomfrog.viewmodel.share.shareViewModels
import com.evnero.geomfrog.viewmodel.state.SubscriptionViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SubscribeLib2Fragment : BaseFragment<FragmentLibSubscribe2Binding>() {

    private val subscriptionViewModel: SubscriptionViewModel by shareViewModels("SubscribeLib")

    /**
     * Zero-based page index, reset to 0 by every refresh before the request.
     */
    private var page: Int = 0
    private var adapter: ListSubscriptionAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        EventBus.getDefault().register(this)

        binding.swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        // Only pull-to-refresh is enabled, so the list is always requested from page 0.
        binding.swipeRefreshLayout.setEnableLoadMore(false)

        val manager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.rvList.layoutManager = manager

        // The adapter stays null if there is no activity, and every later use goes through ?., so
        // clicks and data updates are then ignored.
        adapter = activity?.let { ListSubscriptionAdapter(it) }
        binding.rvList.adapter = adapter

        adapter?.setOnItemClickListener { adapter, view, position ->
            goSubscriptionFolder(position)
        }

        createObserver()
    }

    fun createObserver() {
        subscriptionViewModel.toastDataState.observe(viewLifecycleOwner) {
            showToast(it)
        }

        subscriptionViewModel.contentLiveData.observe(viewLifecycleOwner) {
            setContentData(it)
        }

        // The first load is requested only after both observers are attached, so its result and
        // any toast reach the view.
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // A resume with no event since the view was created triggers no reload.
        if (isNeedRefresh) {
            refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshLibEvent) {
        isNeedRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshSubscriptionEvent) {
        isNeedRefresh = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so a recreated view can register again.
        EventBus.getDefault().unregister(this)
    }

    // Set by refresh events; the list is reloaded on the next resume.
    private var isNeedRefresh: Boolean = false
    private fun setRefresh(flag: Boolean) {
        if (flag) {
            refresh()
        }
    }

    private fun refresh() {
        page = 0
        subscriptionViewModel.getMySubscriptionList(page)
    }
    private fun loadMore() {
        page += 1
        subscriptionViewModel.getMySubscriptionList(page)
    }

    private fun goSubscriptionFolder(position: Int) {
        val bean = adapter?.getItem(position)
        val intent = Intent(activity, SubscriptionFolderActivity::class.java)
        // The id is converted to a String before being passed under themeId.
        intent.putExtra("themeId", bean?.theme_id.toString())
        startActivity(intent)
    }

    private fun setContentData(list: List<SubscriptionInfoBean?>?) {
        if (null != binding.swipeRefreshLayout) {
            binding.swipeRefreshLayout.finishRefresh()
            binding.swipeRefreshLayout.finishLoadMore()
        }
        // A null or empty result clears old rows with an empty list. Otherwise null entries are
        // dropped, so [a, null, b] shows two rows.
        if (list == null || list.size == 0){
            adapter?.setList(arrayListOf())
        }else{
            adapter?.setList(list.filterNotNull())
        }
    }
}
