/*
 * Shows one category of inspiration websites as a vertical list, picked by the "index" argument.
 * onActivityCreated sets up the list and tap handling, then initData has a presenter fetch every
 * category. The presenter's setWebSiteList callback takes the category at index and hands its
 * sites to the adapter. Tapping a row opens its url in the in-app web view, except for a few
 * hosts, which get a dialog instead.
 */
package com.evnero.geomfrog.folder.ui.discover

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.evnero.geomfrog.base.adapter.WebsiteAdapter
import com.evnero.geomfrog.base.bean.WebsiteBean
import com.evnero.geomfrog.base.bean.WebsiteListBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseFragment
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.folder.R
import com.evnero.geomfrog.folder.contract.IDiscoveryWebsiteContract
import com.evnero.geomfrog.folder.presenter.DiscoveryWebsitePresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class WebSiteFragment : BaseFragment(), IDiscoveryWebsiteContract.View {
    /**
     * Sites of the current category. This is null until setWebSiteList fills it, and the tap
     * handler indexes into it by row position.
     */
    private var data: MutableList<WebsiteBean>? = null
    /**
     * Position of this page's category in the list the presenter returns. It is 0 when no
     * arguments were set.
     */
    private var index = 0
    private var adapter: WebsiteAdapter? = null
    private var attentionDialog: AttentionDialog? = null
    private var presenter: DiscoveryWebsitePresenter? = null
    override fun setLayoutResourceID(): Int {
        return R.layout.fragment_discover_data
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        index = if (arguments != null) requireArguments().getInt("index", 0) else 0
        // Refresh and load-more are both off, so the list changes only through setWebSiteList.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout).setEnableLoadMore(false)
        //设置列表显示
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rvDiscoveryData).layoutManager = manager
        // Built while data is still null, so rows appear only once setWebSiteList calls
        // setNewInstance.
        adapter = mContext?.let { WebsiteAdapter(it, data) }
        requireView().findViewById<RecyclerView>(R.id.rvDiscoveryData).adapter = adapter
        // A url containing any of the listed hosts as a substring gets the dialog. Any other url,
        // including an empty one from a missing row or field, goes to the web view route.
        adapter?.setOnItemClickListener { _, _, position ->
            var webUrl = data?.get(position)?.url?:""
            // 这些站点在手机端无法访问，改为提示去 PC 端
            if (webUrl.contains("www.pinterest.com") || webUrl.contains("www.behance.net") || webUrl.contains(
                    "dribbble.com"
                ) || webUrl.contains("www.artstation.com")
            ) {
                showAttendDialog()
            } else
                ARouter.getInstance().build("/user/CommonWebviewActivity")
                    .withString("url", webUrl).navigation()
        }

        // Runs last so the adapter exists before the presenter can call back.
        initData()
    }

    private fun initData() {
        presenter = DiscoveryWebsitePresenter()
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getWebsiteList()
    }

    /**
     * Null or empty input, or an index past the end, changes nothing; with 3 categories, index 3
     * is ignored. A chosen category with a null or empty list is stored in data but not pushed to
     * the adapter.
     */
    override fun setWebSiteList(data: List<WebsiteListBean>?) {
        if (data != null && data.size != 0) {
            if (index < data.size) {
                this.data = data[index].list
                val dataSize= this.data?.size
                if (this.data!=null&&(dataSize==null||dataSize!=0)){
                    adapter?.setNewInstance(this.data)
                }

            }
        }
    }

    fun showAttendDialog() {
        // Drops any earlier dialog so only one exists at a time.
        attentionDialog?.dismiss()
        attentionDialog = null
        mContext?.let { context ->
            attentionDialog= AttentionDialog(
                context,
                arrayOf("手机端无法访问此网站\n请于PC端安装几何蛙", "取消", "去下载"), object : OnItemClickListener {
                    override fun setOnItemClick(v: View) {
                        attentionDialog?.dismiss()
                        if (v.id== R.id.pop_select_right){
                            ARouter.getInstance().build("/user/ShareActivity").navigation()
                        }
                    }
                })
        }
    }

    override fun setMyWebSiteList(data: List<WebsiteBean>?) {

    }
}
