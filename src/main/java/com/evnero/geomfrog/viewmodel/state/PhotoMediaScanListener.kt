/*
 * Media scan completion listener that ignores the reported path and URI.
 */
package com.evnero.geomfrog.viewmodel.state

import android.media.MediaScannerConnection
import android.net.Uri

class PhotoMediaScanListener internal constructor() : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {}
}
