/*
 * Shows a vertical list of website entries and reloads it from DiscoveryWebsitePresenter every
 * time the fragment resumes. onActivityCreated turns off refresh and load-more, sets up the list,
 * wires item clicks, and then attaches the presenter. The presenter calls back setMyWebSiteList,
 * which keeps the list in data and gives the adapter a copy. A click finds the URL in data by
 * position. A few design-site hosts, matched by text, lead to an AttentionDialog whose right
 * button opens the share route. Every other URL opens in the common web view route.
 */
package com.evnero.geomfrog.folder.ui.discover

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.MyWebsiteAdapter
import com.evnero.geomfrog.base.bean.WebsiteBean
import com.evnero.geomfrog.base.bean.WebsiteListBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IDiscoveryWebsiteContract
import com.evnero.geomfrog.folder.presenter.DiscoveryWebsitePresenter
import kotlinx.android.synthetic.main.fragment_discover_data.*

class MyWebSiteFragment : BaseFragment(), IDiscoveryWebsiteContract.View {

    // This is never changed here, so every request made in onResume asks for page 0.
    private var page = 0
    private var adapter: MyWebsiteAdapter? = null
    // This holds the last non-empty list from the presenter, and it stays null until the first
    // result arrives. Click handling reads URLs from it by position, so it must match what the
    // adapter shows.
    private var data: List<WebsiteBean>? = null
    private var attentionDialog: AttentionDialog? = null


    private var presenter: DiscoveryWebsitePresenter? = null


    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_discover_data
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        swipeRefreshLayout.setEnableRefresh(false)

        swipeRefreshLayout.setEnableLoadMore(false)

        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        rvDiscoveryData.layoutManager = layoutManager
        // data is usually still null here, so the adapter starts empty until setMyWebSiteList
        // fills it.
        adapter = mContext?.let { MyWebsiteAdapter(it, data?.toMutableList()) }
        rvDiscoveryData.adapter = adapter
        // If data is null the URL becomes empty; an empty URL matches none of the listed hosts and
        // is sent to the web view route.
        adapter?.setOnItemClickListener { _, _, position ->
            val url = data?.get(position)?.url ?: ""
            // These sites can't be opened on mobile, so a prompt is shown instead
            if (url.contains("www.pinterest.com") || url.contains("www.behance.net") || url.contains("dribbble.com") || url.contains("www.artstation.com")) {
                showAttendDialog()
            } else {
                ARouter.getInstance().build("/user/CommonWebviewActivity")
                    .withString("url", url)
                    .navigation()
            }
        }
        initData()
    }

    private fun initData() {
        presenter = DiscoveryWebsitePresenter()
        presenter?.attachView(this)
        presenter?.start()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, after initData in onActivityCreated has created the
        // presenter, so coming back to the screen fetches the list again.
        presenter?.getMyWebsiteList(page)
    }

    override fun setMyWebSiteList(list: List<WebsiteBean>?) {
        Log.i("---1----", "--------")
        // Null or empty results are ignored, so the previous list stays both on screen and in
        // data.
        if (list != null && list.size != 0) {
            data = list
            adapter?.setNewInstance(list.toMutableList())
        }
    }

    override fun setWebSiteList(list: List<WebsiteListBean>?) {
    }

    fun showAttendDialog() {
        // Any earlier dialog is dismissed and dropped first, so only the newest one is referenced.
        attentionDialog?.dismiss()
        attentionDialog = null
        mContext?.let {
            attentionDialog = AttentionDialog(it, arrayOf("手机端无法访问此网站\n请于PC端安装几何蛙", "取消", "去下载"), object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    // Either button dismisses the dialog; only the view with id pop_select_right
                    // also opens the share route.
                    if (v.id == R.id.pop_select_right) {
                        ARouter.getInstance().build("/user/ShareActivity").navigation()
                    }
                }

            })
        }
    }

}
