/*
 * Gives QR code work a stateless entry point: text and one size value go to EncodingHandler to
 * build a bitmap, and an image file path goes to DecodeHandler, whose string result is returned.
 */
package com.evnero.geomfrog.common.zxing

import android.graphics.Bitmap
import com.evnero.geomfrog.common.zxing.util.DecodeHandler
import com.evnero.geomfrog.common.zxing.util.EncodingHandler

object QrcodeUtil {
    /**
     * 创建qr二维码
     *
     * @param text
     * 文本
     * @param bitmapWidthAndHeight
     * 二维码的长宽
     * @return 生成的bitmap
     */
    fun createQrCode(text: String, bitmapWidthAndHeight: Int): Bitmap {
        return EncodingHandler.createQRCode(text, bitmapWidthAndHeight)
    }

    fun getQrCodeTextFromFile(filaPath: String):String{
        return DecodeHandler.scanningFromImagePath(filaPath)
    }
}
