// Stand-in for the TBS X5 SDK's SslErrorHandler (com.tencent.smtt.export.external.interfaces): the
// stand-in WebView backs it with the system WebView's android.webkit.SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    /** Aborts the load that hit the SSL error. */
    void cancel();
}
