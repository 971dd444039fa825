// Stand-in for the TBS X5 SDK's WebResourceResponse (com.tencent.smtt.export.external.interfaces):
// a response for the stand-in WebView, which loads pages with the system WebView, so it is the
// system's android.webkit.WebResourceResponse.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse extends android.webkit.WebResourceResponse {

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
