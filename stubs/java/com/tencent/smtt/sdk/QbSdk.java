// Stand-in for the TBS X5 SDK's QbSdk (com.tencent.smtt.sdk.QbSdk): the X5 core and its document
// reader are not available here, so openFileReader opens nothing and reports that through the
// caller's callback and its return value.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class QbSdk {

    private static final String TAG = "QbSdk";

    /** Value handed to the callback of openFileReader: the file was not opened. */
    public static final String FILE_READER_NOT_AVAILABLE = "file reader not available";

    /**
     * Would show filePath in the X5 document reader. With no reader here the file is not opened:
     * the callback receives {@link #FILE_READER_NOT_AVAILABLE} and -1 is returned.
     */
    public static int openFileReader(Context context, String filePath, HashMap<String, String> extraParams,
                                     ValueCallback<String> callback) {
        Log.i(TAG, "no document reader, not opened: " + filePath);
        if (callback != null) {
            callback.onReceiveValue(FILE_READER_NOT_AVAILABLE);
        }
        return -1;
    }
}
