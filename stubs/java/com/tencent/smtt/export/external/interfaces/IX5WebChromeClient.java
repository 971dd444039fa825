// Stand-in for the TBS X5 SDK's IX5WebChromeClient (com.tencent.smtt.export.external.interfaces):
// only its CustomViewCallback is used; the stand-in WebView backs it with the system WebView's
// android.webkit.WebChromeClient.CustomViewCallback.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    /** Told when the page's full-screen custom view is dismissed. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
