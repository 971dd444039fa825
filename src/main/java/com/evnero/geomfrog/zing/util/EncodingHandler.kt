package com.evnero.geomfrog.zing.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Draws QR codes with ZXing.
 */
object EncodingHandler {

    /** A square code of [size] pixels, with ZXing's default quiet zone and no logo. */
    fun createQRCode(text: String, size: Int): Bitmap = createQRCode(text, size, size, null, null)

    /**
     * A code of [width] x [height] pixels, black on white. [type] is the quiet zone around it in
     * modules ("0" for none; null for ZXing's default). A [logo] is drawn in the middle at a fifth
     * of the width; the high error correction keeps the code readable under it.
     */
    fun createQRCode(text: String, width: Int, height: Int, type: String?, logo: Bitmap?): Bitmap {
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        if (type != null) hints[EncodeHintType.MARGIN] = type
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        if (logo != null && logo.width > 0 && logo.height > 0) {
            val side = width / 5
            val left = (width - side) / 2
            val top = (height - side) / 2
            Canvas(bitmap).drawBitmap(logo, null, Rect(left, top, left + side, top + side), null)
        }
        return bitmap
    }
}
