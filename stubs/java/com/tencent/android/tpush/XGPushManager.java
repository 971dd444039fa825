// Plain stand-in for TPNS push (com.tencent.android.tpush.XGPushManager): push is a vendor service
// that is not rebuilt, so registering gives no token and reports failure through onFail (on the
// main thread); unregistering has nothing to undo.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class XGPushManager {

    public static final int ERROR_NOT_AVAILABLE = -1;

    private XGPushManager() {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFail("", ERROR_NOT_AVAILABLE, "Push service is not available"));
    }

    public static void unregisterPush(Context context) {
    }
}
