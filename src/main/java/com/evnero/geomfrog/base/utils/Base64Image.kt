package com.evnero.geomfrog.base.utils

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/** A picture as Base64 text, for the image search that finds similar pictures. */
object Base64Image {
    @JvmStatic
    fun Bitmap2StrByBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
