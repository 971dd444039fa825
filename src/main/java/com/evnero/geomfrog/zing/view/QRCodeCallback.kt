/*
 * Callback that reports a QR scan's failure or its decoded text.
 */
package com.evnero.geomfrog.zing.view

interface QRCodeCallback {
    fun onScanFail()
    fun onScanSuccess(text: String)
}
