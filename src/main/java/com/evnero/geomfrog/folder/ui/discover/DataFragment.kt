/*
 * Shows one label's folders in a two-column grid with pull-to-refresh and load-more paging. The
 * label comes from the "name" argument. refreshData stamps the current time as both firstTime and
 * latest and asks the presenter for a first page, while loadData moves latest to the last item's
 * updateTime and asks for the next page. setFoldersData tells the two apart by comparing firstTime
 * with latest: a first page replaces the list and a later page is appended. Tapping an item opens
 * FolderDiscoveryActivity, and tapping its llItemContent child routes to "/folder/FolderActivity";
 * both pass the folderId.
 */
package com.evnero.geomfrog.folder.ui.discover

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.DiscoveryFolderBean
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.adapter.DiscoverySpaceAdapter
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IDiscoveryDataContract
import com.evnero.geomfrog.folder.presenter.DiscoveryDataPresenter
import com.evnero.geomfrog.folder.ui.folder.FolderDiscoveryActivity
import kotlinx.android.synthetic.main.fragment_discover_data.*

class DataFragment : BaseFragment(), IDiscoveryDataContract.View {

    private var presenter: DiscoveryDataPresenter? = null
    private var adapter: DiscoverySpaceAdapter? = null
    // Backing list shared with the adapter; on a first page it is replaced by the presenter's
    // list.
    private var data = mutableListOf<DiscoveryFolderBean>()
    // Time of the last refresh; it equals latest only until a load-more moves latest.
    private var firstTime: Long = 0
    // Cursor sent to the presenter: the current time on refresh, or the last item's updateTime on
    // load more.
    private var latest: Long = 0
    private var label = ""

    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_discover_data
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val fragmentArgs = this.arguments
        // A missing argument gives an empty label.
        label = fragmentArgs?.getString("name")?:""
        // The "latest" tab queries without a label
        if ("最新" == label) {
            label = ""
        }
        val manager = GridLayoutManager(mContext, 2)
        rvDiscoveryData.layoutManager = manager
        // When mContext is null no adapter is created, and the listener setup below does nothing.
        adapter = mContext?.let { DiscoverySpaceAdapter(it, data) }
        rvDiscoveryData.adapter = adapter
        // data[position] indexes this fragment's list, which stays in step with the adapter after
        // each setNewInstance or addAll.
        adapter?.setOnItemClickListener { adapter, view, position ->
            goFolderActivity(data[position].folderId)
        }
        adapter?.addChildClickViewIds(R.id.llItemContent)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val folderId = data[position].folderId
            ARouter.getInstance().build("/folder/FolderActivity")
                .withInt("folderId", folderId)
                .navigation()
        }

        swipeRefreshLayout.setOnRefreshListener { _ ->
            refreshData()
        }
        swipeRefreshLayout.setOnLoadMoreListener {
            loadData()
        }

        initData()
    }

    private fun initData() {
        presenter = DiscoveryDataPresenter()
        presenter?.attachView(this)
        presenter?.start()

        refreshData()
    }

    override fun refreshData() {
        // Setting both to the same value marks the next response as a first page.
        latest = System.currentTimeMillis()
        firstTime = latest

        swipeRefreshLayout.setEnableLoadMore(true)

        // Clearing first removes old rows while the new request runs.
        data.clear()
        adapter?.setNewInstance(data)

        presenter?.getFindData(label, latest)
    }

    private fun loadData() {
        // With no items there is no cursor, so no request is made.
        if (data.size > 0) {
            // For example, if the last item's updateTime is 1000, latest becomes 1000, which
            // differs from firstTime, so the reply is appended.
            val updateTime = data[data.size - 1].updateTime
            latest = updateTime
            presenter?.getFindData(label, latest)
        }
    }

    override fun setFoldersData(list: List<DiscoveryFolderBean>?) {
        // Ignores replies that arrive after the view is gone.
        if (swipeRefreshLayout == null) {
            return
        }
        // Both indicators stop, whichever kind of request this reply answers.
        swipeRefreshLayout.finishRefresh()
        swipeRefreshLayout.finishLoadMore()
        if (firstTime == latest) {
            if (list != null && list.size != 0) {
                swipeRefreshLayout.visibility = View.VISIBLE
                // data now refers to the presenter's list, so later pages are added to that same
                // list.
                data = list as MutableList<DiscoveryFolderBean>
                adapter?.setNewInstance(list)
            } else {
                // An empty first page hides the whole list and stops paging.
                swipeRefreshLayout.visibility = View.GONE
                swipeRefreshLayout.setEnableLoadMore(false)
            }
        } else {
            if (list != null && list.size != 0) {
                data.addAll(list)
                adapter?.notifyDataSetChanged()
            } else {
                swipeRefreshLayout.setEnableLoadMore(false)
            }
        }
        // Fewer than 50 items in total turns load more off. For example, a first page of 30 stops
        // paging, while a page of 50 keeps it on.
        if (data.size < 50) {
            swipeRefreshLayout.setEnableLoadMore(false)
        }
    }

    private fun goFolderActivity(folderId: Int) {
        val intent = Intent(activity as Context?, FolderDiscoveryActivity::class.java)
        intent.putExtra("folderId", folderId)
        startActivity(intent)
    }
}
