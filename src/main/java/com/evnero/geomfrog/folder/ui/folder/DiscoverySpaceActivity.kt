/*
 * Shows a two-column grid of discovery folders for one label, with an optional horizontal row of
 * sub-labels that switch the query. onCreate reads a TitleBean from the "name" extra, then wires
 * the grid, the refresh and load-more listeners and the label row, and then attaches
 * DiscoverySpacePresenter and asks for the first page. Each request sends the current label and a
 * timestamp. Results come back through setFoldersData, which compares firstTime with latest to
 * tell a refresh from a next page.
 */
package com.evnero.geomfrog.folder.ui.folder

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.bean.DiscoveryFolderBean
import com.evnero.geomfrog.base.bean.DiscoveryLabelBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.adapter.DiscoveryLabelsAdapter2
import com.evnero.geomfrog.common.adapter.DiscoverySpaceAdapter
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IDiscoverySpaceContract
import com.evnero.geomfrog.folder.presenter.DiscoverySpacePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_discovery_space.*

/**
 * 发现区域---labelName
 */
class DiscoverySpaceActivity : BaseActivity(), IDiscoverySpaceContract.View {

    var data: MutableList<DiscoveryFolderBean> = mutableListOf()
    var adapter: DiscoverySpaceAdapter? = null
    private var listAdapter: DiscoveryLabelsAdapter2? = null
    private var presenter: DiscoverySpacePresenter? = null
    // refreshData sets firstTime and latest to the same instant, and loadData moves latest to the
    // last item's updateTime, so the two differ only while paging.
    private var firstTime: Long = 0L
    private var latest: Long = 0L
    private var bean: DiscoveryLabelBean.TitleBean? = null
    // The searchName sent with every request. It starts as the title's searchName and is replaced
    // when a sub-label is tapped.
    private var label = ""
    private var contentList: MutableList<DiscoveryLabelBean.ContentBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discovery_space)
        ARouter.getInstance().inject(this)

        // Without this extra, bean stays null, so no label row is built and the title text is not
        // set here.
        bean = intent.getSerializableExtra("name") as DiscoveryLabelBean.TitleBean?

        initView()
        initData()
    }

    private fun initView() {
        recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        adapter = mContext?.let { DiscoverySpaceAdapter(it, data) }
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener { refreshData() }
        swipeRefreshLayout.setOnLoadMoreListener { loadData() }
        // The position indexes data, and data is the same list handed to the adapter through
        // setNewInstance, so the two stay in step.
        adapter?.setOnItemClickListener { _, _, i ->
            goFolderActivity(data[i].folderId)
        }

        toolbar_back_rl.setOnClickListener {
            finish()
        }

        bean?.let {
            label = it.searchName.toString()
            toolbar_title_tv.text = bean?.category.toString()

            if (bean?.content != null) {
                contentList = bean?.content!!
                labelRv.layoutManager = LinearLayoutManager(this).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
                listAdapter = DiscoveryLabelsAdapter2(contentList)
                labelRv.adapter = listAdapter

                listAdapter?.setNewInstance(contentList)
                // Resets every state to 0 and marks only the tapped entry with 1, so exactly one
                // sub-label is selected, then reloads using its searchName.
                listAdapter?.setOnItemClickListener { adapter, view, position ->
                    contentList.forEach {
                        it.state = 0
                    }
                    contentList[position].state = 1
                    label = contentList[position].searchName.toString()
                    listAdapter?.notifyDataSetChanged()
                    refreshData()
                }
            }
        }

        // Tapping the title clears any sub-label selection and goes back to the title's own
        // searchName.
        toolbar_title_tv.setOnClickListener {
            contentList.forEach {
                it.state = 0
            }
            listAdapter?.notifyDataSetChanged()
            label = bean?.searchName.toString()
            refreshData()
        }
    }

    private fun initData() {
        presenter = DiscoverySpacePresenter()
        presenter?.attachView(this)
        presenter?.start()
        refreshData()
    }

    override fun refreshData() {
        // Stamping both fields with now makes setFoldersData treat the reply as a first page.
        // Clearing data first empties the grid at once.
        latest = System.currentTimeMillis()
        firstTime = latest
        swipeRefreshLayout.setEnableLoadMore(true)
        data.clear()
        adapter?.setNewInstance(data)
        presenter?.getFindData(label, latest)
    }

    fun loadData() {
        // With nothing loaded there is no updateTime to page from, so no request is sent.
        if (data.size > 0) {
            val curSize = data.size

            // page from the update time of the last loaded item
            latest = data[curSize - 1].updateTime
            presenter?.getFindData(label, latest)
        }
    }

    override fun setFoldersData(list: MutableList<DiscoveryFolderBean>?) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh()
            swipeRefreshLayout.finishLoadMore()
        }
        // For example, a refresh at 1000 sets both fields to 1000 and the reply replaces the list.
        // After a load-more whose last item has updateTime 900, latest is 900, and the reply is
        // appended instead.
        if (firstTime == latest) {
            if (list == null || list.size == 0) {
                swipeRefreshLayout.setVisibility(View.GONE)
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                swipeRefreshLayout.setVisibility(View.VISIBLE)
                // The returned list becomes data itself, so later pages are appended into it.
                data = list
                adapter?.setNewInstance(data)
            }
        } else {
            if (list == null || list.size == 0) {
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                data.addAll(list)
                adapter?.notifyDataSetChanged()
            }
        }
        // If fewer than 50 folders are loaded in total, load-more stays off until the next
        // refresh.
        if (data.size < 50) {
            swipeRefreshLayout.setEnableLoadMore(false)
        }
    }

    fun goFolderActivity(folderId: Int) {
        startActivity(
            Intent(this, FolderDiscoveryActivity::class.java).apply {
                putExtra("folderId", folderId)
            })
    }
}
