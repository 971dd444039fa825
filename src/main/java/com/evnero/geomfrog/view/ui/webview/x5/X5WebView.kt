package com.evnero.geomfrog.view.ui.webview.x5

import android.content.Context
import android.util.AttributeSet
import com.tencent.smtt.sdk.WebView

/**
 * The WebView of the news page: a TBS WebView, which runs on the system WebView when no X5 core
 * is installed. Its settings and clients are set by the page that shows it.
 */
class X5WebView : WebView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
