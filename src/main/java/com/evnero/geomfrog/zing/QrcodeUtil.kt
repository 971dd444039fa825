package com.evnero.geomfrog.zing

import android.graphics.Bitmap
import com.evnero.geomfrog.zing.util.DecodeHandler
import com.evnero.geomfrog.zing.util.EncodingHandler

/**
 * @Des
 *     二维码实现工具类
 */
object QrcodeUtil {


    /*
    * 创建二维码
    * @param text 要编写的内容
    * @param bitmapWidthAndHeight 图片宽高
    * */
    fun createQrCode(text: String, bitmapWidthAndHeight: Int): Bitmap {
        // Both arguments go to EncodingHandler unchanged; nothing here checks for empty text or a
        // non-positive size.
        return EncodingHandler.createQRCode(text, bitmapWidthAndHeight)
    }

    /**
     * 获取二维码编码内容
     * @param filaPath 图片路径
     */

    fun getQrCodeTextFromFile(filaPath : String): String {
        // The path goes to DecodeHandler unchanged, and its result is returned as is.
        return DecodeHandler.scanningFromImagePath(filaPath)
    }
}
