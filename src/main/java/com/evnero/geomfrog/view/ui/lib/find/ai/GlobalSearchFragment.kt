/*
 * Shows AI search results as a two-column grid fed by GlobalSearchViewModel, paging with the view
 * model's scrollId. search starts a fresh query: it clears scrollId and the list, then asks the
 * view model. Results come back through dataListViewModel into setData, which appends them.
 * Load-more repeats the same query only while scrollId is non-empty, and setData turns load-more
 * off once it is empty. Tapping a card opens ShowAiSearchActivity with that card's position.
 */
package com.evnero.geomfrog.view.ui.lib.find.ai

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.evnero.geomfrog.databinding.FragmentAiGlobalBinding
import com.evnero.geomfrog.model.bean.AiCardBean
import com.evnero.geomfrog.view.adapter.AiSearchAdapter
import com.evnero.geomfrog.viewmodel.GlobalSearchViewModel
import com.evnero.geomfrog.viewmodel.share.ShareViewModelProvider
import com.lorvetor.estationmaker.app.base.BaseFragment

class GlobalSearchFragment : BaseFragment<FragmentAiGlobalBinding>(){
    private val globalSearchViewModel: GlobalSearchViewModel = ShareViewModelProvider.get(this, GlobalSearchViewModel::class.java)

    private var adapter: AiSearchAdapter? = null

    /**
     * Kept so that load-more requests repeat the query of the last search call.
     */
    private var searchContent: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Refresh is off, so the layout only drives load-more; the listener does nothing while
        // scrollId is empty.
        binding.swipeRefreshLayout.setEnableRefresh(false)
        binding.swipeRefreshLayout.setOnLoadMoreListener {
            if (!TextUtils.isEmpty(globalSearchViewModel.scrollId)){
                globalSearchViewModel.search(searchContent)
            }
        }
        val layoutManager = GridLayoutManager(activity, 2)
        binding.recyclerView.layoutManager = layoutManager
        adapter = AiSearchAdapter()
        binding.recyclerView.adapter = adapter
        // Only the adapter position goes into the intent; no card data is passed.
        adapter?.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity, ShowAiSearchActivity::class.java)
            intent.putExtra("position", position)
            startActivity(intent)
        }
        createObserver()
    }

    /**
     * Bound to viewLifecycleOwner so that updates stop when the view is destroyed. It runs after
     * the adapter is set, so setData has an adapter to append to.
     */
    fun createObserver() {
        globalSearchViewModel.dataListViewModel.observe(viewLifecycleOwner, Observer {
            setData(it)
        })
    }

    /**
     * Resetting scrollId before the request makes it start from the first page. Load-more is
     * turned back on because an earlier query may have turned it off. The view must exist, since
     * this touches binding.
     */
    fun search(content: String) {
        globalSearchViewModel.scrollId = ""
        searchContent = content
        binding.vLoading.visibility = View.VISIBLE
        adapter?.setList(ArrayList())
        binding.swipeRefreshLayout.setEnableLoadMore(true)
        globalSearchViewModel.search(content)
    }

    private fun setData(data: List<AiCardBean>?){
        binding.swipeRefreshLayout.finishRefresh()
        binding.swipeRefreshLayout.finishLoadMore()
        binding.vLoading.visibility = View.GONE
        // Any non-null result is appended and keeps load-more on only while a scrollId remains. A null
        // result leaves the list and load-more as they were.
        data?.let {
            adapter?.addData(it)
            binding.swipeRefreshLayout.setEnableLoadMore(!TextUtils.isEmpty(globalSearchViewModel.scrollId))
        }
        // The empty notice follows the view model's data list, not the adapter's items.
        if (globalSearchViewModel.data.size == 0) {
            binding.noticeTv.visibility = View.VISIBLE
        } else {
            binding.noticeTv.visibility = View.GONE
        }
    }
}
