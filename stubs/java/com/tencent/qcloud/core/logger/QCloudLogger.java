// Stand-in for qcloud-foundation's com.tencent.qcloud.core.logger.QCloudLogger.
package com.tencent.qcloud.core.logger;

import android.util.Log;

public final class QCloudLogger {

    private QCloudLogger() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
