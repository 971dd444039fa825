/*
 * Shows a local HTML page from the app's assets in a WebView and lets the user attach a label,
 * with an optional voice note, through dialogs. Pressing the label button builds a
 * MarkLabelEditDialog. Its voice-start view calls requestPermissin. That method either builds a
 * NoteVoiceDialog at once or asks for storage and audio permissions through EasyPermissions, whose
 * answers come back through onRequestPermissionsResult into the callbacks below. When the voice
 * dialog reports action 0, its recording URL and duration are copied into the label dialog. Both
 * dialogs live in fields, so each new one first dismisses the one it replaces.
 */
package com.evnero.geomfrog.function.ui.mark

import android.Manifest
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout

import com.evnero.geomfrog.common.listener.OnItemClickListener
import com.evnero.geomfrog.common.listener.OnItemClickListener2
import com.evnero.geomfrog.base.mvp.BaseActivity
import com.evnero.geomfrog.common.widget.dialog.MarkLabelEditDialog
import com.evnero.geomfrog.common.widget.dialog.NoteVoiceDialog
import com.evnero.geomfrog.function.R

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * 类描述：快标
 */
class MarkWebActivity : BaseActivity(), EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {
    private var imagePath: String? = null
    /**
     * Kept in a field so the next call can dismiss it, and because the dialog's own callback reads
     * the recording back from here.
     */
    private var voiceDialog: NoteVoiceDialog? = null
    /**
     * The voice callback writes into whichever label dialog this holds when the recording
     * finishes.
     */
    private var labelDialog: MarkLabelEditDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and initWebView, since both look up views by id.
        setContentView(R.layout.activity_mark_web)
        // Null when the launching intent carries no "path" extra.
        imagePath = intent.getStringExtra("path")
        initView()
        initWebView()
    }

    private fun initView() {
        //返回
        findViewById<LinearLayout>(R.id.llMarkBack).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnMarkLabel).setOnClickListener { showMarkLabelDialog() }
    }

    private fun initWebView() {
        var webSettings = findViewById<WebView>(R.id.webView).settings
        findViewById<WebView>(R.id.webView).settings.allowFileAccess = true
        webSettings.allowContentAccess = true
        webSettings.allowFileAccess = true
        // Script, DOM storage and file or content access are switched on for the asset page loaded
        // at the end of this method.
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(false) //可以设置屏幕缩放控制，是否支持缩放
        webSettings.builtInZoomControls = false//设置是否使用其内置的缩放机制，如false则无法缩放
        webSettings.displayZoomControls = false//	设置是否应该显示屏幕缩放控制和手势,即默认WebView自带的缩放工具栏是否显示
        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadsImagesAutomatically = true
        // Lets media on the page start playing without a tap.
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.defaultTextEncodingName = "utf-8"
        // LOAD_DEFAULT uses a cached copy while it is valid and otherwise goes to the network.
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.setAppCacheEnabled(true)

        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            /**
             * 发生ssl错误时，取消加载
             * */
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Cancelling stops the load, so a page with a certificate error is never shown.
                handler.cancel()
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                // Returning the default response means no request is replaced and the WebView
                // loads everything itself.
                return super.shouldInterceptRequest(findViewById<WebView>(R.id.webView), request)
            }

        }
        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress runs from 0 to 100 and is only logged.
                Log.i("----progress---", newProgress.toString() + "----")
            }
        }

        findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/kuaibiao.html")
    }

    /**
     * 弹出输入标签弹框
     */
    private fun showMarkLabelDialog() {
        // Dismissing and clearing the old dialog first keeps a single label dialog tied to this
        // field.
        this.labelDialog?.dismiss()
        this.labelDialog = null
        this.labelDialog = MarkLabelEditDialog(this, object : OnItemClickListener {
            override fun setOnItemClick(v: View) {
                // Only the voice-start view reacts; clicks on any other view in the dialog are
                // ignored here.
                if (v.id == R.id.llMarkLabelVoiceStart) {
                    requestPermissin()
                }
            }
        })
    }

    /**
     * 语音记事弹窗
     */
    private fun showVoiceDialog() {
        this.voiceDialog?.dismiss()
        this.voiceDialog = null
        this.voiceDialog = NoteVoiceDialog(this, object : OnItemClickListener2 {
            override fun setOnClick(index: Int) {
                // Index 0 is the only action handled; any other index leaves both dialogs
                // untouched.
                if (index == 0) {
                    // Both values are read before the dialog is dismissed, through the field that
                    // holds this same dialog.
                    val voiceUrl = voiceDialog?.getVoiceUrl()
                    val voiceTime = voiceDialog?.getVoiceTime()
                    Log.i("---voiceDialog---", voiceUrl.toString() + "---" + voiceTime)
                    voiceDialog?.dismiss()
                    // If either value is null, toString() turns it into the text "null" in the
                    // label dialog.
                    labelDialog?.setVoiceInfo(voiceUrl.toString(), voiceTime.toString())
                }
            }

            override fun setOnItemClick(v: View) {
            }
        })
    }

    /**
     * 申请权限
     */
    var PERMISSIONS = arrayOf(
       Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO
    )

    /**
     * EasyPermissions calls this method again once every permission asked for under code 100 is
     * granted, so the code here must match the one passed to requestPermissions.
     */
    @AfterPermissionGranted(100)
    fun requestPermissin() {
        if (hasPermissions()) {
            showVoiceDialog()
        } else {
            // The spread operator passes all three permissions as varargs; the string resource is
            // the rationale shown if the user must be asked again.
            EasyPermissions.requestPermissions(
                this,
                getString(com.evnero.geomfrog.common.R.string.request_permisson),
                100,
                *PERMISSIONS
            )
        }
    }

    //判断是否有权限
    fun hasPermissions(): Boolean {
        // True only when all three permissions are already held.
        return EasyPermissions.hasPermissions(
            this,
            *PERMISSIONS
        )
    }

    /**
     * 权限申请被拒绝
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Runs when any of the three is denied, storage ones included, though the message names
        // recording only.
        showToast("没有获取录音权限，无法使用录音，请在手机设置中允许该权限！")
    }

    /**
     * 权限申请被允许
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // EasyPermissions calls this with whichever permissions were granted, so it can run even
        // when another one was denied.
        showVoiceDialog()
    }


    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the raw result lets EasyPermissions split it into the granted and denied
        // callbacks and re-run the annotated method.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
