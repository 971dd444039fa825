/*
 * Shows a web page in a WebView whose address and header title come from the launching intent's
 * "url" and "title" extras. initView reads the extras, wires the header back button, then calls
 * initWebView, which configures settings and a client before loading the address. The header
 * button and the system back key follow one rule: step back through WebView history, and close
 * only when no history is left. onDestroy tears the WebView down before the activity itself is
 * destroyed.
 */
package com.evnero.geomfrog.view.ui.webview

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.evnero.geomfrog.databinding.ActivityCommonWebViewBinding
import com.lorvetor.estationmaker.base.BaseActivity
import timber.log.Timber

/**
 * @Description webView 通用activity
 */
@Route(path = "/user/CommonWebviewActivity")
class CommonWebViewActivity : BaseActivity<ActivityCommonWebViewBinding>() {

    private var titele: String = ""
    private var url: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras become empty strings, so neither field is ever null.
        titele = intent.getStringExtra("title") ?: ""
        url = intent.getStringExtra("url") ?: ""

        binding.tvTitle.text = titele
        // Same logic as onBackPressed; change both together so the header button and the system
        // back key stay consistent.
        binding.llBack.setOnClickListener(){
            if(binding.webView.canGoBack()){
                binding.webView.goBack()//返回上个页面
            } else {
               finish()
            }

        }
        initWebView()
    }

    private fun initWebView() {
        var settings: WebSettings = binding.webView.settings
        // Mixed content mode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP subresources such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // File and content access stay off, so pages cannot read local files or content providers
        // through this view.
        binding.webView.settings.allowFileAccess = false
        settings.setAllowContentAccess(false)
        settings.setAllowFileAccess(false)
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true

        settings.setUseWideViewPort(true) //将图片调整到适合webView的大小

        settings.setLoadWithOverviewMode(true) // 缩放至屏幕的大小

        settings.setSupportZoom(true) //支持缩放，默认为true。是下面那个的前提。

        settings.builtInZoomControls = true //设置内置的缩放控件。若为false，则该WebView不可缩放

        settings.setDisplayZoomControls(false)

        settings.setDomStorageEnabled(true) //打开本地存储提供JS调用

        settings.setAllowFileAccess(false); // 设置不允许访问文件数据

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.loadsImagesAutomatically= true //支持自动加载图片

        // Lets page audio or video start without a tap.
        settings.mediaPlaybackRequiresUserGesture = false

        settings.defaultTextEncodingName = "utf-8"//设置编码格式

        // Every load goes to the network; nothing is served from the WebView cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE //关闭webview中缓存


        binding.webView.webViewClient = object : WebViewClient() {

            /**
             * 没有点击目标时，在当前WebView中加载链接
             */
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A link is kept in this WebView only when its URL string is non-empty and the
                // view reports no hit test result; otherwise the default handling decides.
                val hitTestResult = view?.hitTestResult
                if (!TextUtils.isEmpty(request?.url.toString()) && hitTestResult == null) {
                    view?.loadUrl(request?.url.toString())
                    return true
                } else {
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Timber.i( "-------start--------")
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Timber.i( "-------end--------")
                super.onPageFinished(view, url)
            }

        }
        // Loading starts only after the client is set, so the first navigation already passes
        // through the overrides above.
        binding.webView.loadUrl(url)
    }


    override fun onBackPressed() {
        if(binding.webView.canGoBack()){
            binding.webView.goBack()//返回上个页面
        } else {
            finish()
        }

    }

    /**
     * The WebView is stopped and detached from its parent before destroy, since destroy expects a
     * view already removed from the hierarchy; super runs last so binding is still reachable.
     */
    override fun onDestroy() {
        binding.webView.stopLoading()
        (binding.webView.parent as? ViewGroup)?.removeView(binding.webView)
        binding.webView.destroy()
        super.onDestroy()
    }
}
