// Stand-in for the TBS X5 SDK's ValueCallback (com.tencent.smtt.sdk.ValueCallback): the callback
// through which the stand-in WebView and QbSdk hand back a single value.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
