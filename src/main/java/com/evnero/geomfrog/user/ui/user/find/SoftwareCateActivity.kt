/*
 * Shows a paged list of resources for the category in the "name" extra, optionally narrowed by one
 * label taken from the strings in the "type" extra. Pull-to-refresh, load-more, a label tap and a
 * title tap all lead to refreshData or loadData. Those call the presenter with the name, the
 * current label and the page, and the results come back in setCateInfoList. The page field is
 * shared state: the callback reads it to decide whether to replace the list or append to it.
 * Tapping a row opens SoftInfoActivity with that row's id.
 */
package com.evnero.geomfrog.user.ui.user.find

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnero.geomfrog.base.adapter.SoftwareCateListAdapter
import com.evnero.geomfrog.base.bean.SoftCateInfo
import com.evnero.geomfrog.base.bean.SoftwareListBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.adapter.SoftLabelsAdapter
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.ISoftwareCateContract
import com.evnero.geomfrog.user.presenter.SoftwareCatePresenter
import kotlinx.android.synthetic.main.activity_software_cate.*

/**
 * description：资源列表
 *
 */
class SoftwareCateActivity : BaseActivity(), ISoftwareCateContract.View {

    private var presenter: SoftwareCatePresenter? = null
    private var adapter: SoftwareCateListAdapter? = null

    private var name:String? = null
    // Zero-based page index; 0 makes setCateInfoList replace the list rather than append.
    private var page = 0
    private var items: ArrayList<String> = arrayListOf()
    private var itemAdpter: SoftLabelsAdapter? = null
    private val itemData: MutableList<SoftCateInfo> = mutableListOf()
    private var data: MutableList<SoftwareListBean.Items> = mutableListOf()
    // An empty string means no label filter and is sent to the presenter as is.
    private var label = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_software_cate)

        name = intent.getStringExtra("name")
        // A missing extra becomes an empty list, so the label strip is never set up.
        items = intent.getStringArrayListExtra("type") ?: arrayListOf()

        initView()
        initData()

    }

    private fun initView(){

        toolbar_title_tv.text = name

        toolbar_back_rl.setOnClickListener { finish() }

        swipeRefreshLayout.setOnRefreshListener { refreshData() }
        swipeRefreshLayout.setOnLoadMoreListener { loadData() }

        //recyclerview
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        adapter = SoftwareCateListAdapter(this, data)
        recyclerView.adapter = adapter

        //label_rv
        if (items.size>0){
            for (item in items){
                val info = SoftCateInfo(item)
                itemData.add(info)
            }
            val layoutManag = LinearLayoutManager(this)
            layoutManag.orientation = RecyclerView.HORIZONTAL
            labelRv.layoutManager = layoutManag

            itemAdpter = SoftLabelsAdapter(itemData)
            labelRv.adapter = itemAdpter
            itemAdpter?.setNewInstance(itemData)
            itemAdpter?.setOnItemClickListener { adapter, view, position ->
                for (item in itemData){item.state = 0}
                // Only one label is marked at a time, because every state is reset to 0 before the
                // tapped one is set to 1.
                itemData[position].state = 1
                // A label with a null name becomes "", which is the same as no filter.
                label = itemData[position].name ?: ""
                itemAdpter?.notifyDataSetChanged()
                refreshData()
            }
        }

        //title click clears the label filter
        toolbar_title_tv.setOnClickListener {
            // Unmarks every label and reloads from page 0 with no label.
            for (item in itemData){item.state = 0}
            itemAdpter?.notifyDataSetChanged()
            label = ""
            refreshData()
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@SoftwareCateActivity, SoftInfoActivity::class.java)
            // Uses the data field, which setCateInfoList keeps pointed at the adapter's list.
            intent.putExtra("id", data[position].id)
            startActivity(intent)
        }

    }

    private fun initData(){

        presenter = SoftwareCatePresenter()
        presenter?.attachView(this)
        presenter?.start()

        refreshData()

    }

    private fun refreshData(){
        // Load-more is turned back on because an earlier empty or short response may have turned
        // it off.
        swipeRefreshLayout.setEnableLoadMore(true)
        page = 0
        // Clearing in place and handing the list to the adapter removes the old rows before the
        // new first page arrives.
        data.clear()
        adapter?.setNewInstance(data)
        presenter?.getCateInfoList(name.orEmpty(), label, page)

    }

    private fun loadData(){
        // page is raised before the request and is not rolled back if the response is empty.
        page += 1
        presenter?.getCateInfoList(name.orEmpty(), label, page)
    }

    override fun setCateInfoList(list: MutableList<SoftwareListBean.Items>?) {

        // Both the refresh and load-more indicators are stopped, whichever action started the
        // request.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh()
            swipeRefreshLayout.finishLoadMore()
        }

        if (page==0){
            if (list.isNullOrEmpty()){
                // An empty first page hides the whole list area.
                swipeRefreshLayout.visibility = View.GONE
                swipeRefreshLayout.setEnableLoadMore(false)
            }else{
                swipeRefreshLayout.visibility = View.VISIBLE
                // On the first page, the field and the adapter switch to the returned list, so
                // later appends go into that list.
                data = list
                adapter?.setNewInstance(data)
            }
        }else{
            if (list.isNullOrEmpty()){
                swipeRefreshLayout.setEnableLoadMore(false)
            }else{
                data.addAll(list)
                adapter?.notifyDataSetChanged()
            }
        }

        // Load-more is disabled whenever fewer than 20 rows are loaded in total. For example, a
        // first page of 12 rows stops paging, while 20 rows from page 0 plus 5 from page 1 gives
        // 25 and leaves it on.
        if (data.size < 20){
            swipeRefreshLayout.setEnableLoadMore(false)
        }
    }

}
