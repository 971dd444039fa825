// Stand-in for the TBS X5 SDK's WebResourceRequest (com.tencent.smtt.export.external.interfaces):
// the stand-in WebView backs it with the system WebView's android.webkit.WebResourceRequest.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    Uri getUrl();
}
