// Stand-in for the TBS X5 SDK's SslError (com.tencent.smtt.export.external.interfaces): the SSL
// error of a page load in the stand-in WebView, which stands for the system WebView's
// android.net.http.SslError. The app reads nothing of it, so it has no members.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
