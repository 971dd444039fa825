/*
 * Shows a paged list of software items for one category and opens a detail route when an item is
 * tapped. The category comes from the "name" argument plus an optional "typeName", and both go to
 * DiscoverySoftwarePresenter.getCateInfoList with a page number. refreshData resets to page 0 and
 * clears the list. loadData asks for the next page when the load-more gesture fires.
 * setHotSoftList replaces or appends to data depending on page. It hides the list when the first
 * page is empty and turns load-more off when results run short.
 */
package com.evnero.geomfrog.folder.ui.discover

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.SoftwareCateListAdapter
import com.evnero.geomfrog.base.bean.SoftwareListBean
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IDiscoverySoftwareContract
import com.evnero.geomfrog.folder.presenter.DiscoverySoftwarePresenter
import kotlinx.android.synthetic.main.fragment_discover_data.*

class SoftwareFragment : BaseFragment(), IDiscoverySoftwareContract.View {
    // This is the page of the last request. loadData pre-increments it, so pages go 0, 1, 2, and
    // setHotSoftList uses it to tell a first page from an appended one.
    private var page: Int = 0
    private var title: String = ""
    private var content: String = ""
    private var adapter: SoftwareCateListAdapter? = null
    // The adapter shares this list by reference, so appends show up after notifyDataSetChanged. A
    // non-empty first page replaces it and is handed to the adapter again.
    private var data: MutableList<SoftwareListBean.Items> = ArrayList()


    private var presenter: DiscoverySoftwarePresenter? = null
    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_discover_data
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        title = arguments?.getString("name") ?: ""
        // A missing argument gives an empty string, which is still passed to the presenter.
        content = arguments?.getString("typeName") ?: ""
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvDiscoveryData.layoutManager = layoutManager
        adapter = mContext?.let { SoftwareCateListAdapter(it, data) }
        rvDiscoveryData.adapter = adapter
        swipeRefreshLayout.setEnableRefresh(false)

        // This is only briefly off: initData calls refreshData, which turns load-more back on.
        swipeRefreshLayout.setEnableLoadMore(false)
        swipeRefreshLayout.setOnLoadMoreListener { loadData() }

        adapter?.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/user/SoftInfoActivity")
                .withString("id", data[position].id)
                .navigation()
        }
        initData()
    }

    private fun initData() {
        presenter = DiscoverySoftwarePresenter()
        presenter?.attachView(this)
        presenter?.start()
        refreshData()
    }

    private fun refreshData() {
        swipeRefreshLayout.setEnableLoadMore(true)
        page = 0
        // data is cleared and handed to the adapter again before the request, so no earlier items
        // show while page 0 loads.
        data.clear()
        adapter?.setNewInstance(data)
        presenter?.getCateInfoList(title, content, page)
    }

    private fun loadData() {
        // ++page advances before the call, so the first load-more asks for page 1. If that reply
        // is empty, page stays at 1 but load-more is turned off.
        presenter?.getCateInfoList(title, content, ++page)
    }

    override fun setHotSoftList(list: List<SoftwareListBean.Items>?) {

        // The synthetic view lookup gives null once the fragment's view is gone, so a late reply
        // stops here.
        if (swipeRefreshLayout == null) {
            return
        }
        swipeRefreshLayout.finishRefresh()
        swipeRefreshLayout.finishLoadMore()

        if (page == 0) {
            if (list != null && list.isNotEmpty()) {
                swipeRefreshLayout.visibility = View.VISIBLE
                // Later pages are appended to this same list with addAll.
                data = list as MutableList<SoftwareListBean.Items>
                adapter?.setNewInstance(data)
            } else {
                swipeRefreshLayout.visibility = View.GONE
                swipeRefreshLayout.setEnableLoadMore(false)
            }
        } else {
            if (list != null && list.isNotEmpty()) {
                data.addAll(list)
                adapter?.notifyDataSetChanged()
            } else {
                swipeRefreshLayout.setEnableLoadMore(false)
            }
        }
        // Paging depends on the running total, not the last page. For example, a first page of 15
        // items turns load-more off. A first page of exactly 20 keeps it on, so the next gesture
        // asks for page 1.
        if (data.size < 20) {
            swipeRefreshLayout.setEnableLoadMore(false)
        }
    }
}
