// Plain stand-in for TPNS push (com.tencent.android.tpush.XGPushManager): push is a vendor service
// that is not rebuilt, so no message ever arrives. Registering hands this install a device token
// (made on the first registration, kept until the process ends) through onSuccess on the main
// thread, as the service would; unregistering has nothing to undo.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class XGPushManager {

    public static String deviceToken;

    private XGPushManager() {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback == null) return;
        if (deviceToken == null) deviceToken = UUID.randomUUID().toString();
        String token = deviceToken;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token, 0));
    }

    public static void unregisterPush(Context context) {
    }
}
