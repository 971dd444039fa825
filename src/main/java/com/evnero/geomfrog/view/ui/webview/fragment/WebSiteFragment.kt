/*
 * Shows a two-column grid of websites that WebSiteViewModel loads for the index passed in the
 * fragment arguments. Tapping an item opens its url in CommonWebViewActivity. For a fixed set of
 * hosts it shows a popup instead, and that popup can lead to ShareActivity. onViewCreated sets up
 * the adapter and click handler before createObserver subscribes and requests data, so results
 * always land in an adapter that already exists.
 */
package com.evnero.geomfrog.view.ui.webview.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.FragmentLibFindWebsiteBinding
import com.evnero.geomfrog.model.bean.WebsiteBean
import com.evnero.geomfrog.view.adapter.WebsiteAdapter
import com.evnero.geomfrog.view.ui.app.share.ShareActivity
import com.evnero.geomfrog.view.ui.webview.CommonWebViewActivity
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.viewmodel.WebSiteViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment

/**
 * @文件描述 网站列表fragment
 */
class WebSiteFragment : BaseFragment<FragmentLibFindWebsiteBinding>() {

    private var adapter: WebsiteAdapter? = null               //网站列表适配器
    private var attentionPopup: AttentionPopup? = null     //提示弹窗
    private var index = 0
    private val mViewModel by viewModels<WebSiteViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefreshLayout.setEnableRefresh(false)
        binding.swipeRefreshLayout.setEnableLoadMore(false)
        // Missing arguments or a missing key both give 0, and this index is what getWebsite
        // receives.
        index = arguments?.getInt("index", 0) ?: 0
        val layoutManager = GridLayoutManager(activity, 2)
        binding.rvList.layoutManager = layoutManager
        adapter = WebsiteAdapter()
        binding.rvList.adapter = adapter
        // A null item gives an empty url and a null title, which matches no host and opens the web
        // view. Hosts are matched with contains, so any url holding e.g. "dribbble.com" anywhere
        // counts.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = adapter?.getItem(position)
            val url = item?.url ?: ""
            // 这些网站在手机端无法访问，改为弹出提示
            if (url.contains("www.pinterest.com") ||
                url.contains("www.behance.net") ||
                url.contains("dribbble.com") ||
                url.contains("www.artstation.com")
            ) {
                showWebsiteDialog()
            } else {
                val intent = Intent(activity, CommonWebViewActivity::class.java)
                intent.putExtra("title", item?.name)
                intent.putExtra("url", url)
                startActivity(intent)
            }
        }
        createObserver()
    }

    fun createObserver() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. This
        // must run after the adapter is assigned, or setData would find a null adapter.
        mViewModel.contentLiveData.observe(viewLifecycleOwner, ::setData)
        mViewModel.getWebsite(index)
    }

    /**
     * A null list leaves the items already shown unchanged.
     */
    fun setData(list: List<WebsiteBean>?) {
        list?.let {
            adapter?.setList(it)
        }
    }

    /**
     * 显示网站无法在手机端访问的提示弹窗
     */
    private fun showWebsiteDialog() {
        // A popup that is still showing is dismissed first, so at most one is visible; one that is
        // not showing is simply replaced.
        if (attentionPopup?.isShowing == true) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        // If the fragment is detached, activity is null and the popup becomes null, so the calls
        // below do nothing.
        attentionPopup = activity?.let {
            AttentionPopup(
                it,
                "手机端无法访问此网站\n请于PC端安装几何蛙？",
                object : OnItemClickListener {
                    override fun setOnItemClick(v: View) {
                        // Only the right button opens ShareActivity; other clicks just reach this
                        // listener.
                        if (v.id == R.id.tvPopupRight) {
                            val intent = Intent(activity, ShareActivity::class.java)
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
