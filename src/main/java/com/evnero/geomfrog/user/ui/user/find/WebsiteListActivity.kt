/*
 * Shows the websites of one group from a grouped list and opens the one the user taps. The
 * launching intent supplies "index", which picks the group, and "name", which becomes the toolbar
 * title. initData attaches the presenter and requests the list. The reply arrives in
 * setWebSiteList, which copies the chosen group into data and hands it to the adapter. Item clicks
 * read that same data list, so a clicked position matches the row the adapter shows.
 */
package com.evnero.geomfrog.user.ui.user.find

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evnero.geomfrog.base.adapter.WebsiteAdapter
import com.evnero.geomfrog.base.bean.WebsiteBean
import com.evnero.geomfrog.base.bean.WebsiteListBean
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.dialog.AttentionDialog
import com.evnero.geomfrog.user.R
import com.evnero.geomfrog.user.contract.IWebsiteListContract
import com.evnero.geomfrog.user.presenter.WebsiteListPresenter
import com.evnero.geomfrog.view.ui.webview.CommonWebViewActivity
import com.evnero.geomfrog.user.ui.app.ShareActivity
import kotlinx.android.synthetic.main.activity_website_second_list.*

/**
 * 网址类型列表
 */
class WebsiteListActivity : BaseActivity(), IWebsiteListContract.View {

    private var presenter: WebsiteListPresenter? = null

    // Position of the group to show within the list returned by the presenter; it is 0 when the
    // intent has no "index" extra.
    private var index: Int = 0
    private var name: String? = null

    // Starts null, so the adapter is created with no rows; only setWebSiteList fills it.
    private var data: MutableList<WebsiteBean>? = null
    private var adapter: WebsiteAdapter? = null
    private var attentionDialog: AttentionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_website_second_list)
        index = intent.getIntExtra("index",0)
        name = intent.getStringExtra("name")
        initView()
        initData()
    }

    private fun initView() {
        toolbar_back_rl.setOnClickListener{
            finish()
        }
        if (name != null)
            toolbar_title_tv.text = name
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        adapter = WebsiteAdapter(this, data)
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            val bean = data?.get(position)
            // A null bean or null url becomes an empty string, which matches none of the hosts
            // below and goes to the web view branch.
            val url = bean?.url?:""
            // A URL containing any of these four host strings is not opened in the web view; the
            // dialog is shown instead.
            if (url.contains("www.pinterest.com") || url.contains("www.behance.net") || url.contains("dribbble.com") || url.contains("www.artstation.com")){
                showAttendDialog()
            }else{
                val intent = Intent(this@WebsiteListActivity,CommonWebViewActivity::class.java)
                intent.putExtra("url",url)
                startActivity(intent)
            }
        }
    }

    private fun initData() {
        presenter = WebsiteListPresenter()
        // The activity is attached as the view before start and the list request are made.
        presenter?.attachView(this)
        presenter?.start()
        presenter?.getWebsiteList()
    }

    override fun setWebSiteList(list: MutableList<WebsiteListBean>?) {
        if (list==null || list.size==0)
            return
        // Example: with three groups, an index of 3 or more returns here and the list stays empty.
        if (index>=list.size)
            return
        data = list[index].list?.toMutableList()
        if (data==null || data?.size==0)
            return
        adapter?.setNewInstance(data)
    }

    fun showAttendDialog() {
        // Any earlier dialog is dismissed and dropped, so at most one is referenced at a time.
        attentionDialog?.dismiss()
        attentionDialog = null
        val str = arrayOf("手机端无法访问此网站\n请于PC端安装几何蛙","取消", "去下载")
        // The dialog is built only when mContext is non-null.
        mContext?.let {
            attentionDialog = AttentionDialog(it, str, object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionDialog?.dismiss()
                    // Every click dismisses the dialog; only the right button goes on to
                    // ShareActivity.
                    if (v.id == R.id.pop_select_right) {
                        val intent = Intent(this@WebsiteListActivity, ShareActivity::class.java)
                        startActivity(intent)
                    }
                }
            })
        }
    }
}
