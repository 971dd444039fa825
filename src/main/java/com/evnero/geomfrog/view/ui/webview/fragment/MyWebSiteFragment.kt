/*
 * Lists the user's saved websites in a paged, pull-to-refresh list and opens a chosen site in
 * CommonWebViewActivity. Pull-to-refresh resets page to 0 and load-more increments it; both ask
 * WebSiteViewModel for that page, and the result returns through myContentLiveData into setData.
 * setData reads the shared page field to decide whether to replace or append rows and when to stop
 * load-more, so page must be set before each request. Sites on four listed hosts are not opened; a
 * popup is shown instead, whose right button leads to ShareActivity.
 */
package com.evnero.geomfrog.view.ui.webview.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.FragmentLibFindMyWebsiteBinding
import com.evnero.geomfrog.model.bean.MyFavoriteListBean
import com.evnero.geomfrog.view.adapter.MyWebsiteAdapter
import com.evnero.geomfrog.view.ui.app.share.ShareActivity
import com.evnero.geomfrog.view.ui.webview.CommonWebViewActivity
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.viewmodel.WebSiteViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment

/**
 * @Description 我收藏的网站fragment
 */
class MyWebSiteFragment : BaseFragment<FragmentLibFindMyWebsiteBinding>() {

    private val mViewModel by viewModels<WebSiteViewModel>()
    /**
     * Zero-based index of the latest request; setData assumes it matches the page whose result
     * arrives.
     */
    private var page: Int = 0

    private var adapter: MyWebsiteAdapter? = null

    private var attentionPopup: AttentionPopup? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.swipeRefreshLayout.setOnRefreshListener { refreshData() }
        binding.swipeRefreshLayout.setOnLoadMoreListener { loadData() }

        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.rvList.layoutManager = linearLayoutManager

        adapter = MyWebsiteAdapter()
        binding.rvList.adapter = adapter

        // Each row's url is checked against four host substrings; a match, such as any URL
        // containing dribbble.com, shows the popup instead of loading the page.
        adapter?.setOnItemClickListener { _, _, position ->
            val bean = adapter?.getItem(position)  //取出当前项目
            val url = bean?.url ?: ""
            if (url.contains("www.pinterest.com") ||
                url.contains("www.behance.net") ||
                url.contains("dribbble.com") ||
                url.contains("www.artstation.com")
            ) {
                showWebsiteDialog()
            } else {
                val intent =
                    Intent(activity, CommonWebViewActivity::class.java)
                // Keys must stay "title" and "url", which CommonWebViewActivity reads; a null name
                // arrives there as an empty title.
                intent.putExtra("title", bean?.name)
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }
        createObserver()
    }


    /**
     * The observer is bound to the view lifecycle, so results stop reaching setData once the view
     * is destroyed; the first page is requested right after registering.
     */
    fun createObserver() {
        mViewModel.myContentLiveData.observe(viewLifecycleOwner) {
            setData(it)
        }
        refreshData()
    }

    private fun refreshData() {
        // Re-enables load-more, which setData may have switched off after a short or empty page.
        page = 0
        binding.swipeRefreshLayout?.setEnableLoadMore(true)
        mViewModel.getMyWebsiteList(page, "get")
    }

    private fun loadData() {
        // Incremented before the request so setData treats the result as a further page and
        // appends it.
        page++
        mViewModel.getMyWebsiteList(page, "get")
    }

    fun setData(list: List<MyFavoriteListBean.FavoriteWebsiteBean>?) {
        // Both indicators are finished on every result, whichever gesture started the request.
        if (binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout?.finishRefresh()
            binding.swipeRefreshLayout?.finishLoadMore()
        }
        // A null or empty result on page 0 turns load-more off; on later pages the list is left
        // unchanged.
        if (list == null || list?.size == 0) {
            if (page == 0) {
                binding.swipeRefreshLayout?.setEnableLoadMore(false)
            }
        } else {
            if (page == 0) {
                adapter?.setList(list)
            } else {
                adapter?.addData(list)
            }
            // A batch under 20 rows is taken as the last page: page 2 returning 13 rows appends
            // them and disables load-more, while 20 rows keeps it on.
            if (list.size < 20) {
                binding.swipeRefreshLayout?.setEnableLoadMore(false)
            }
        }
    }


    private fun showWebsiteDialog() {
        // A popup still showing is dismissed before a new one replaces it, so two never stack.
        if (attentionPopup != null && attentionPopup!!.isShowing) {
            attentionPopup!!.dismiss()
            attentionPopup = null
        }
        // With no attached activity no popup is built and the calls below do nothing.
        attentionPopup = activity?.let {
            AttentionPopup(it,
                "手机端无法访问此网站\n请于PC端安装几何蛙？",
                object : OnItemClickListener {
                    override fun setOnItemClick(v: View) {
                        // Only the right-hand button opens ShareActivity; other clicks start
                        // nothing here.
                        if (v.id == R.id.tvPopupRight) {
                            val intent =
                                Intent(activity, ShareActivity::class.java)
                            startActivity(intent)
                        }
                    }
                })
        }
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }
}
