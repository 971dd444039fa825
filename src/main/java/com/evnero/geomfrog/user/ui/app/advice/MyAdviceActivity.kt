/*
 * Shows the user's advice entries as a paged pull-to-refresh list, opening a detail screen on tap
 * or a new-entry screen from the add button. A MyAdvicePresenter attached in initData is asked for
 * a page by flushData (each onResume and pull-down) or loadData (pull-up), and answers through
 * setData. The page counter and data list are shared by these paths, so each response is read
 * against whatever page value is current when it arrives.
 */
package com.evnero.geomfrog.user.ui.app.advice

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.base.bean.AdviceBean
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.adapter.AdviceListAdapter
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IMyAdviceContract
import com.evnero.geomfrog.user.presenter.MyAdvicePresenter
import kotlinx.android.synthetic.main.activity_my_advice.*

class MyAdviceActivity : BaseActivity(), IMyAdviceContract.View {

    private var adapter: AdviceListAdapter? = null
    private var presenter: MyAdvicePresenter? = null
    // Zero-based page index sent to the presenter; 0 means a fresh list, any higher value means
    // append.
    private var page = 0
    private var data: MutableList<AdviceBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_advice)
        initView()
        initData()
    }

    private fun initView() {
        findViewById<RelativeLayout>(R.id.backRl).setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.addRl).setOnClickListener {
            startActivity(Intent(this, AdviceActivity::class.java))
        }

        swipeRefreshLayout.setOnRefreshListener {
            flushData()
        }
        swipeRefreshLayout.setOnLoadMoreListener {
            loadData()
        }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rvAdviceList.layoutManager = linearLayoutManager
        adapter = AdviceListAdapter(this, data)
        rvAdviceList.adapter = adapter
        // Reads the id from data at the clicked position, so data must stay the list the adapter
        // shows; it is sent as a Long extra named id.
        adapter?.setOnItemClickListener { _, _, position ->
            val id = data[position].id
            val intent = Intent(this, AdviceInfoActivity::class.java)
            intent.putExtra("id", id.toLong())
            startActivity(intent)
        }
    }

    private fun initData() {
        presenter = MyAdvicePresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

    override fun onResume() {
        super.onResume()
        //页面展示时刷新数据
        flushData()
    }

    private fun flushData() {
        page = 0
        data.clear()
        adapter?.setNewInstance(data)
        swipeRefreshLayout.setEnableLoadMore(true)
        presenter?.getMyAdviceList(page)
    }

    private fun loadData() {
        // Incremented before the request, so after page 0 a pull-up asks for page 1, then 2, and
        // so on.
        page++
        presenter?.getMyAdviceList(page)
    }

    override fun setData(list: MutableList<AdviceBean>?) {
        Log.i("--list---", list?.size.toString())
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.finishRefresh()
            swipeRefreshLayout.finishLoadMore()
        }

        // On page 0 a null or empty result hides the list, shows the empty tip and turns load-more
        // off; otherwise the received list becomes data itself, keeping click positions aligned
        // with the adapter.
        if (page == 0) {
            if (list == null || list.size == 0) {
                tvAdviceTips.visibility = View.VISIBLE
                swipeRefreshLayout.visibility = View.GONE
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                tvAdviceTips.visibility = View.GONE
                swipeRefreshLayout.visibility = View.VISIBLE
                data = list
                adapter?.setNewInstance(list)
            }
        } else {
            // On later pages an empty result turns load-more off until flushData re-enables it.
            if (list == null || list.size == 0) {
                swipeRefreshLayout.setEnableLoadMore(false)
            } else {
                data.addAll(list)
                adapter?.notifyDataSetChanged()
            }
        }
    }

}
