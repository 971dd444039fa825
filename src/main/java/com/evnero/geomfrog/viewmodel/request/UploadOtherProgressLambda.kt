/*
 * Logs the current and total sizes from each progress callback at debug level under the cosxmlktx
 * tag, and does nothing else.
 */
package com.evnero.geomfrog.viewmodel.request

import android.util.Log

internal object UploadOtherProgressLambda :
    Function2<Long, Long, Unit> {
    override fun invoke(currentSize: Long, totalSize: Long) {
        Log.d("cosxmlktx", "upload onProgress: $currentSize / $totalSize")
    }
}
