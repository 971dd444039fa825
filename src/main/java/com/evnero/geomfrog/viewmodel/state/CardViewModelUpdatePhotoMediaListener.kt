/*
 * A media scanner completion listener, private to this file, that takes no action when a scan
 * completes.
 */
package com.evnero.geomfrog.viewmodel.state

import android.media.MediaScannerConnection
import android.net.Uri

private class CardViewModelUpdatePhotoMediaListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {

    }

}
