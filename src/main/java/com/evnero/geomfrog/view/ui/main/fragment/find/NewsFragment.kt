/*
 * Hosts a web view that opens on a fixed news home page, and adds native sharing and image
 * collecting around it. Page callbacks drive the UI: loading progress shows a loading popup once,
 * and a finished load updates the back and share buttons and reads the page's first image address.
 * Sharing goes from the share popup through CollectViewModel, which downloads or compresses a
 * cover and reports back through thumbLiveData to the Umeng share call; if the page has no image,
 * a screenshot of the web view is used instead. Long-pressing an image starts collecting: the
 * image is downloaded, a folder is picked in another activity, then collectFile runs. Both flows
 * report through downloadLiveData, and the isCollect flag decides which flow handles the result.
 */
package com.evnero.geomfrog.view.ui.main.fragment.find

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp
import com.evnero.geomfrog.R
import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.databinding.FragmentMainFindNewsBinding
import com.evnero.geomfrog.view.ui.lib.folder.center.FolderCenterActivity
import com.evnero.geomfrog.view.ui.lib.select.SelectLibActivity
import com.evnero.geomfrog.view.ui.main.MainActivity
import com.evnero.geomfrog.view.widget.popup.AttentionPopup
import com.evnero.geomfrog.view.widget.popup.CommonSharePopup
import com.evnero.geomfrog.view.widget.popup.Loading2Popup
import com.evnero.geomfrog.viewmodel.CollectViewModel
import com.lorvetor.estationmaker.app.base.BaseFragment
import com.blankj.utilcode.util.ImageUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import timber.log.Timber

class NewsFragment : BaseFragment<FragmentMainFindNewsBinding>() {

    private var title: String? = null
    /**
     * Set on the first partial progress report and never cleared, so the "loading" popup appears
     * only once for each fragment instance, not on every navigation inside the page.
     */
    private var isFirst = false

    /**
     * True only between confirming a collect and the next download result, so setThumbData sends
     * that result to folder selection instead of to sharing.
     */
    private var isCollect = false
    /**
     * Set after the first finished page load and never cleared; until then shareWeb only shows a
     * wait message.
     */
    private var isLoaded = false
    private var mTargetScene = 0

    /**
     * 加载的loadingPopup
     */
    private var loadingPopup: Loading2Popup? = null

    /**
     * Local path of the downloaded image being collected; setFilePath sets it and the
     * folder-picker callback reads it.
     */
    private var currentPath = ""
    private val collectViewModel: CollectViewModel by viewModels()
    private var shareUrl: String = ""
    private var shareTitle: String? = null
    private var shareDesc: String? = null
    /**
     * Address of the first image on the last finished page, with its JSON quotes removed; when it
     * is empty, sharing falls back to a screenshot of the web view.
     */
    var webImageUrl: String? = null
    private var sharePopup: CommonSharePopup? = null
    private var sharePlat = SHARE_MEDIA.WEIXIN
    private var isSharing = false
    /**
     * Registered in onViewCreated and launched from setFilePath to open the folder picker.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID", false)
        binding.llBack.clickNoRepeat {
            webBack()
        }
        binding.llShare.clickNoRepeat {
            shareWeb()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.apply {
                // Reloads the current address and ends the refresh indicator at once, without
                // waiting for the page to finish.
                webView.loadUrl(webView.url)
                swipeRefreshLayout.finishRefresh()
            }
        }
        binding.swipeRefreshLayout.setEnableLoadMore(false)
        initWebView()
        createObserver()
        //选择文件夹界面回调
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            data?.getStringExtra("type")
            data?.getStringExtra("path")
            if (GlobalData.selectFolder != null) {
                val folderId = GlobalData.selectFolder?.folderId ?: 0
                val teamFolder = GlobalData.selectFolder?.teamFolder ?: false
                if (folderId > 0 || folderId == -1) {
                    collectViewModel.collectFile(currentPath, folderId, GlobalData.selectFolder?.name.toString(), teamFolder)
                }
            }
            GlobalData.selectFolder = null
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
     * downloadLiveData serves both the share flow and the collect flow.
     */
    fun createObserver() {
        collectViewModel.downloadLiveData.observe(viewLifecycleOwner) {
            setThumbData(it)
        }
        collectViewModel.toastDataState.observe(viewLifecycleOwner) {
            showToast(it)
        }
        collectViewModel.loadShowData.observe(viewLifecycleOwner) {
            showLoading(it ?: "")
        }
        collectViewModel.loadLiveData.observe(viewLifecycleOwner) {
            showLoadingView(it)
        }
        collectViewModel.thumbLiveData.observe(viewLifecycleOwner) {
            shareToWechat(it)
        }
        collectViewModel.collectLiveData.observe(viewLifecycleOwner) {
            collectSuccess(it)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        windowManager = activity?.windowManager
        // Configures JavaScript, zoom, DOM storage, file access and caching before the first
        // loadUrl, so the start page loads with these settings.
        val mWebSettings: WebSettings = binding.webView.settings
        binding.webView.setBackgroundColor(Color.TRANSPARENT)
        binding.webView.background.alpha = 0
        binding.webView.settings.setAllowFileAccess(true)
        mWebSettings.setAllowContentAccess(true)
        mWebSettings.setAllowFileAccess(true)
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        mWebSettings.javaScriptEnabled = true // 打开js
        mWebSettings.javaScriptCanOpenWindowsAutomatically = true
        //设置自适应屏幕，两者合用
        mWebSettings.useWideViewPort = true //将图片调整到适合webview的大小
        mWebSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        //缩放操作
        mWebSettings.setSupportZoom(true) //支持缩放，默认为true。是下面那个的前提。
        mWebSettings.builtInZoomControls = true //设置内置的缩放控件。若为false，则该WebView不可缩放
        mWebSettings.displayZoomControls = false //隐藏原生的缩放控件
        mWebSettings.domStorageEnabled = true //开启 DOM storage API 功能
        mWebSettings.setAllowFileAccess(true) //设置可以访问文件
        mWebSettings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        mWebSettings.loadsImagesAutomatically = true // 加载图片
        mWebSettings.mediaPlaybackRequiresUserGesture = false // 自动播放音频
        mWebSettings.defaultTextEncodingName = "utf-8"
        // With caching off, each reload and each pull-to-refresh fetches the page again from the
        // network.
        mWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE // 关闭webview中缓存
        mWebSettings.setAppCacheEnabled(false) // 关闭webview中缓存

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Runs on every finished page, so webImageUrl always follows the page currently
                // shown.
                getWebViewImage()
                isLoaded = true
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Any certificate error cancels the load instead of continuing it.
                handler.cancel()
            }

            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                Timber.i("----shouldInterceptRequest=${request.url}")
                return super.shouldInterceptRequest(binding.webView, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val cur = request?.url.toString()
                Timber.i("----p2=${request}")
                Timber.i("----------cur555=${cur}")
                try {
                    // Collection links open the native folder screen instead of loading in the web
                    // view; returning true stops the web view from loading them.
                    if (cur.startsWith("https://h5.sample-site.example/Collection?type=app&folderId=")) {
                        val endIndex = cur.lastIndexOf("=")
                        // Takes everything after the last '='. A link ending in folderId=12 opens
                        // folder 12. A non-numeric tail throws in toInt, the exception is caught,
                        // and the link then loads normally in the web view.
                        val folderId = cur.substring(endIndex + 1)
                        goFolderActivity(folderId.toInt())
                        return true
                    }
                } catch (e: Exception) {

                }
                return super.shouldOverrideUrlLoading(view, request)
            }


        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, receivedTitle: String?) {
                super.onReceivedTitle(view, receivedTitle)
                // Kept as the share title that shareWeb passes on.
                title = receivedTitle
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                Timber.i("--webview--onProgressChanged--$newProgress")
                super.onProgressChanged(view, newProgress)
                // At 100 the loading popup is dismissed and the button bar is updated for the new
                // address.
                if (newProgress == 100) {
                    checkBarState()
                    showCustLoading("")
                } else {
                    if (!isFirst) {
                        isFirst = true
                        showCustLoading("正在加载中...")
                    }
                }
            }

            override fun getVideoLoadingProgressView(): View {
                // Supplies an empty full-size frame as the view shown while a video loads.
                val frameLayout: FrameLayout? = if (activity != null) {
                    FrameLayout(activity!!)
                } else {
                    null
                }
                frameLayout?.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
                return frameLayout!!
            }

            override fun onShowCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback?) {
                // Only one custom view can be shown at a time; any further request is told
                // straight away that its view is hidden.
                if (mCustomView != null) {
                    callback?.onCustomViewHidden()
                    return
                }
                mCustomView = view
                binding.flContainer.addView(mCustomView)
                mCustomViewCallback = callback
                binding.webView.visibility = View.GONE
                // With the web view hidden and the video in flContainer, the screen switches to
                // landscape; onConfigurationChanged then sets the fullscreen window flags. The
                // cast assumes the host is MainActivity.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; // 横屏
                (activity as MainActivity).hideBarUI()
            }

            override fun onHideCustomView() {
                // The web view is made visible again even when no custom view was recorded.
                binding.webView.visibility = View.VISIBLE
                if (mCustomView == null) {
                    return
                }
                mCustomView?.visibility = View.GONE
                binding.flContainer.removeView(mCustomView)
                mCustomViewCallback?.onCustomViewHidden()
                mCustomView = null
                // Switching back to portrait leads onConfigurationChanged to clear the fullscreen
                // flag again.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; // 竖屏
                (activity as MainActivity).showBarUI()
                super.onHideCustomView()
            }
        }
        binding.webView.setOnLongClickListener {
            val result: WebView.HitTestResult = binding.webView.getHitTestResult()
            // For the two hit types checked here, extra holds the image address that is offered
            // for collecting. Returning true consumes the long press for every hit type.
            if (result.type == 5 || result.type == 8) {
                showCopyDialog(result.extra.toString())
            }
            true
        }
        binding.webView.loadUrl("https://news.sample-site.example/")
    }

    fun checkBarState() {
        // Called when loading reaches 100. The home page hides both buttons. Category, search and
        // quick-menu pages show back but hide share. Every other page shows both buttons.
        val url = binding.webView.url
        Timber.i("--webview-----url---=---------=$url")
        if (url == "https://news.sample-site.example/") {
            binding.llBack.visibility = View.GONE
            binding.llShare.visibility = View.GONE
        } else {
            binding.llBack.visibility = View.VISIBLE
            if (url.startsWith("https://news.sample-site.example/index.php/category/") || url.startsWith("https://news.sample-site.example/index.php/?s") || url.startsWith("https://news.sample-site.example/index.php/quickmenu")) {
                binding.llShare.visibility = View.GONE
            } else {
                binding.llShare.visibility = View.VISIBLE
            }
        }
    }

    private var fullScreenLayer: View? = null

    public override fun onResume() {
        super.onResume()
        if (fullScreenLayer != null) fullScreen((fullScreenLayer)!!) //重写，再次获取焦点的时候，保持全屏状态

    }

    private fun fullScreen(rootLayout: View) {
        rootLayout.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    fun webBack() {
        binding.webView.goBack()
    }

    fun webCanGoBack(): Boolean {
        return binding.webView.canGoBack()
    }

    fun shareWeb() {
        // Uses the title stored by onReceivedTitle, not tt, as the share title.
        isSharing = false
        if (!isLoaded) {
            showLoading("资讯正在加载中，请稍等...")
            return
        }
        val tt = binding.webView.title
        Timber.i("---------title=$title")
        val url = binding.webView.getUrl()
        showSharePopup(title.toString(), url, "示例应用")
    }

    fun setShareUrl(url: String) {
        this.shareUrl = url
    }

    fun getShareUrl(): String {
        return shareUrl
    }

    fun setShareTitle(title: String?) {
        this.shareTitle = title
    }

    fun getShareTitle(): String? {
        return shareTitle
    }

    fun setShareDesc(desc: String?) {
        this.shareDesc = desc
    }

    fun getShareDesc(): String? {
        return shareDesc
    }

    fun setSharePlat(plat: SHARE_MEDIA) {
        this.sharePlat = plat
    }

    fun getSharePlat(): SHARE_MEDIA {
        return sharePlat
    }

    private fun showSharePopup(title: String, url: String?, desc: String?) {
        setShareTitle(title)
        // Sharing the same page twice in a row alternates the link. For example, if url is "a",
        // the first share stores "a", the second finds it equal and stores "a/", and the third
        // finds "a/" differs from "a" and stores "a" again.
        if (shareUrl == url.toString()) {
            setShareUrl("$url/")
        } else {
            setShareUrl(url.toString())
        }
        setShareDesc(desc)
        // The previous popup is dismissed before a new one is built, so only one share popup is
        // shown.
        sharePopup?.dismiss()
        sharePopup = null
        sharePopup = if (activity != null) {
            CommonSharePopup(requireActivity(), object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    when (v.id) {
                        R.id.item_circle_ll -> {
                            setSharePlat(SHARE_MEDIA.WEIXIN_CIRCLE)
                        }

                        R.id.item_wx_ll -> {
                            setSharePlat(SHARE_MEDIA.WEIXIN)
                        }

                        R.id.item_qq_ll -> {
                            setSharePlat(SHARE_MEDIA.QQ)
                        }
                    }
                    // After the platform is chosen, a missing page image goes straight to a
                    // screenshot. Otherwise the image is downloaded, and the result goes through
                    // setThumbData and compressImage to thumbLiveData.
                    if (TextUtils.isEmpty(webImageUrl)) {
                        cropWebViewScreen()
                    } else {
                        Timber.i("--------url222=$webImageUrl")
                        collectViewModel.downloadFile(webImageUrl.toString())
                    }
                    sharePopup?.dismiss()
                }
            })
        } else {
            null
        }
        sharePopup?.setPopupGravity(Gravity.BOTTOM)
        sharePopup?.showPopupWindow()
    }

    /**
     * Shares to whichever platform sharePlat holds, not only WeChat. The cover is a local image
     * path, and an empty cover uses the app logo as the thumbnail.
     */
    private fun shareToWechat(cover: String?) {
        var umWeb = UMWeb(getShareUrl())
        umWeb.setTitle(getShareTitle())
        if (TextUtils.isEmpty(cover)) {
            umWeb.setThumb(UMImage(activity, R.mipmap.ic_logo_rect))
        } else {
            val bitmap = ImageUtils.getBitmap(cover)
            umWeb.setThumb(UMImage(activity, bitmap))
        }
        umWeb.setDescription(getShareDesc())
        ShareAction(activity as Activity).setPlatform(getSharePlat()).withMedia(umWeb).share()
    }

    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * 回调处理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to UMShareAPI so the share SDK receives the callbacks from the platform
        // apps it opened.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    private var windowManager: WindowManager? = null
    private var mCustomView: View? = null
    private var mCustomViewCallback: IX5WebChromeClient.CustomViewCallback? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Video playback forces landscape, so landscape is treated as fullscreen and portrait
        // restores the normal window.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                getActivity()?.getWindow()?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity()?.getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                getActivity()?.getWindow()?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity()?.getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }
    }

    /**
     * 获取网页加载的第一张图片地址
     */
    private fun getWebViewImage() {
        // Defines a page function that returns the src of the first img element, or an empty
        // string when the page has no images.
        val execString = ("function getImages() {\n"
                + "\tvar imgs = document.getElementsByTagName('img');\n"
                + "\tvar imgScr = '';\n"
                + "\tfor (var i = 0; i < imgs.length; i++) {\n"
                + "\t\tif (i == 0) {\n"
                + "\t\t\timgScr = imgs[i].src;\n"
                + "\t\t}\n"
                + "\t};\n"
                + "\treturn imgScr;\n"
                + "};")
        // The first call only defines getImages in the page; the second call runs it and receives
        // the result as a JSON-encoded string.
        binding.webView.evaluateJavascript("$execString", null)
        binding.webView.evaluateJavascript("javascript:getImages()", object : ValueCallback<String> {
            override fun onReceiveValue(value: String?) {
                Timber.i("------p0=$value")
                webImageUrl = value
                if (!TextUtils.isEmpty(value)) {
                    // A returned value of "x.jpg", with its surrounding quotes, becomes x.jpg. An
                    // empty result arrives as two quote characters and becomes empty, so sharing
                    // falls back to a screenshot.
                    webImageUrl = value?.replace("\"", "")
                    Timber.i("------webImageUrl=${webImageUrl}")
                }
                if (isSharing) {
                    isSharing = false
                    showLoading("")
                    shareWeb()
                }
            }
        })
    }

    fun setThumbData(content: String) {
        // isCollect is reset before routing, so the next download is treated as part of sharing
        // unless a new collect is confirmed. In the share flow, an empty path falls back to a
        // screenshot.
        if (isCollect) {
            isCollect = false
            setFilePath(content)
        } else {
            if (TextUtils.isEmpty(content)) {
                cropWebViewScreen()
            } else {
                collectViewModel.compressImage(content)
            }
        }
    }

    private fun goFolderActivity(folderId: Int) {
        val intent = Intent(activity, FolderCenterActivity::class.java)
        intent.putExtra("folderId", folderId)
        startActivity(intent)
    }

    /**
     * 无缩略图时直接截取webView截图
     */
    private fun cropWebViewScreen() {
        // The screenshot is saved in the app cache directory, named with the current milliseconds.
        // If saving fails, the share goes ahead with the default logo.
        val bmp = captureView(binding.webView)
        val path: String = MyApp.instance.cacheDir.path + "/" + System.currentTimeMillis() + ".jpg"
        Timber.i("----path---=$path")
        val isSaved = ImageUtils.save(bmp, path, Bitmap.CompressFormat.JPEG)
        if (isSaved) {
            collectViewModel.compressImage(path)
        } else {
            shareToWechat("")
        }
    }

    private fun captureView(view: View): Bitmap? {
        // Measures and lays out the view at its current size, then copies the drawing cache into a
        // new bitmap before releasing the cache.
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        view.measure(
                View.MeasureSpec.makeMeasureSpec(
                        view.width,
                        View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                        view.height,
                        View.MeasureSpec.EXACTLY
                )
        )
        view.layout(
                view.x.toInt(),
                view.y.toInt(),
                view.x.toInt() + view.measuredWidth,
                view.y.toInt() + view.measuredHeight
        )
        val h = Bitmap.createBitmap(
                view.drawingCache, 0, 0,
                view.measuredWidth, view.measuredHeight
        )
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        return h
    }

    /**
     * An empty title only dismisses the popup; any other title replaces the current popup with a
     * new one showing that text.
     */
    fun showCustLoading(title: String) {
        if (TextUtils.isEmpty(title)) {
            loadingPopup?.dismiss()
            loadingPopup = null
        } else {
            loadingPopup?.dismiss()
            loadingPopup = null
            loadingPopup = if (activity != null) Loading2Popup(requireActivity(), title) else null
            loadingPopup?.setPopupGravity(Gravity.CENTER)
            loadingPopup?.showPopupWindow()
        }
    }


    /**
     * 是否保存图片
     */
    private var attentionPopup: AttentionPopup? = null

    private fun showCopyDialog(url: String) {
        // A popup that is already showing is dismissed and replaced. Only the right button
        // confirms; it sets isCollect so the download result goes to setFilePath.
        if (attentionPopup != null && attentionPopup!!.isShowing) {
            attentionPopup?.dismiss()
            attentionPopup = null
        }
        attentionPopup = if (activity != null) {
            AttentionPopup(requireActivity(), "要收藏该图片吗？", object : OnItemClickListener {
                override fun setOnItemClick(v: View) {
                    attentionPopup?.dismiss()
                    if (v.id == R.id.tvPopupRight) {
                        isCollect = true
                        collectViewModel.downloadFile(url)
                    }
                }
            })
        } else null
        attentionPopup?.setOutSideDismiss(true)
        attentionPopup?.setPopupGravity(Gravity.CENTER)
        attentionPopup?.showPopupWindow()
    }

    private fun collectSuccess(result: Boolean) {
        if (result) {
            showToast("收藏成功！")
        }
    }

    private fun setFilePath(content: String) {
        // An empty path means the download failed, so the user gets a toast and no folder picker
        // opens.
        if (TextUtils.isEmpty(content)) {
            showToast("获取该图片源失败，无法收藏该图片！")
        } else {
            currentPath = content.toString()
            val intent = Intent(activity, SelectLibActivity::class.java)
            intent.putExtra("title", "上传")
            activityResultLauncher.launch(intent)
        }
    }

    private fun startShare(cover: String) {}

    private var api: IWXAPI? = null

}
