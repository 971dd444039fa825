package com.evnero.geomfrog.zing.decoding

import com.google.zxing.BarcodeFormat

/**
 * The code formats the scanner reads.
 */
object DecodeFormatManager {
    val QR_CODE_FORMATS: List<BarcodeFormat> = listOf(BarcodeFormat.QR_CODE)
}
