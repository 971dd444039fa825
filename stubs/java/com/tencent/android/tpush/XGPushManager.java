// Plain stand-in for TPNS push (com.tencent.android.tpush.XGPushManager): push is a vendor service
// that is not rebuilt, so registering gives no token and reports failure through onFail (on the
// main thread); unregistering has nothing to undo. Only test code may set deviceToken, as a device
// with the push service would have one: registering then reports it through onSuccess.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class XGPushManager {

    public static final int ERROR_NOT_AVAILABLE = -1;
    public static String deviceToken;

    private XGPushManager() {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback == null) return;
        String token = deviceToken;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token != null) callback.onSuccess(token, 0);
            else callback.onFail("", ERROR_NOT_AVAILABLE, "Push service is not available");
        });
    }

    public static void unregisterPush(Context context) {
    }
}
