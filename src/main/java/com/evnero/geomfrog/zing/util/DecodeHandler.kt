package com.evnero.geomfrog.zing.util

import android.graphics.BitmapFactory
import com.evnero.geomfrog.zing.decoding.DecodeFormatManager
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import java.io.File

/**
 * Reads QR codes with ZXing, from camera frames and from image files.
 */
object DecodeHandler {

    private val hints = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to DecodeFormatManager.QR_CODE_FORMATS,
        DecodeHintType.CHARACTER_SET to "UTF-8",
        DecodeHintType.TRY_HARDER to true
    )

    /** The text of the code in [source], or null when none is found. */
    fun decode(source: LuminanceSource): String? {
        val reader = MultiFormatReader()
        reader.setHints(hints)
        // The hybrid binarizer suits photos; the global one finds some codes it misses.
        for (bitmap in listOf(BinaryBitmap(HybridBinarizer(source)), BinaryBitmap(GlobalHistogramBinarizer(source)))) {
            try {
                return reader.decodeWithState(bitmap).text
            } catch (e: ReaderException) {
            } finally {
                reader.reset()
            }
        }
        return null
    }

    /**
     * The text of the code in the image at [path], or "" when the file can't be read or holds
     * none. Large images are scaled down to at most about 1000 pixels a side first.
     */
    fun scanningFromImagePath(path: String): String {
        val file = File(path)
        if (!file.isFile) return ""
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        file.inputStream().use { BitmapFactory.decodeStream(it, null, options) }
        var sample = 1
        while (options.outWidth / (sample * 2) >= 1000 || options.outHeight / (sample * 2) >= 1000) sample *= 2
        val bitmap = file.inputStream().use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return ""
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)) ?: ""
    }
}
