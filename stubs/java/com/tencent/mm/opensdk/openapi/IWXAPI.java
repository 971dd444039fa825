// Stand-in for the WeChat OpenSDK's IWXAPI (com.tencent.mm.opensdk.openapi): WeChat sign-in and
// share are services that are not rebuilt here, and the served SDK's classes fail the JVM's
// verifier under Robolectric. The app only creates one and keeps it.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {
}
