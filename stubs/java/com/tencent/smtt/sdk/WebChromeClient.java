// Stand-in for the TBS X5 SDK's WebChromeClient (com.tencent.smtt.sdk.WebChromeClient): the
// stand-in WebView calls it from the android.webkit.WebChromeClient of the system WebView in it.
// The defaults are the system client's.
package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** The view shown while a video loads; null shows none. */
    public View getVideoLoadingProgressView() {
        return null;
    }

    /** The page asks to show view full screen (e.g. a video). */
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    /** The page leaves full screen. */
    public void onHideCustomView() {
    }
}
