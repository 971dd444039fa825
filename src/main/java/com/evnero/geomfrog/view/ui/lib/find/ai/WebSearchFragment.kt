package com.evnero.geomfrog.view.ui.lib.find.ai

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * 网页搜索：AiSearchActivity 的百度 / 必应标签页。参数 "type" 为 0 时用百度，为 1 时用必应，
 * search 把关键字交给对应的搜索页并在本页的 WebView 中打开。
 */
class WebSearchFragment : Fragment() {

    private var webView: WebView? = null

    // A query made before the view exists is kept here and loaded once the WebView is created.
    private var pendingContent: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        view.settings.javaScriptEnabled = true
        view.webViewClient = WebViewClient()
        webView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (pendingContent.isNotEmpty()) {
            search(pendingContent)
        }
    }

    fun search(content: String) {
        pendingContent = content
        val keyword = Uri.encode(content)
        val url = when (arguments?.getInt("type") ?: 0) {
            1 -> "https://www.bing.com/search?q=$keyword"
            else -> "https://www.baidu.com/s?wd=$keyword"
        }
        webView?.loadUrl(url)
    }

    /** Back on the older search screen: one page back in this tab's WebView. */
    fun webBack() {
        webView?.goBack()
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
