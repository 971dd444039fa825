/*
 * An uploaded image record: width and height stay 0 until they are set.
 */
package com.evnero.geomfrog.model.bean

/**
 * 上传后的图片信息：地址、缩略图和宽高
 */
class ImageInfoBean {
    var url: String? = null
    var thumb: String? = null
    var width: Int = 0
    var height: Int = 0
    var format: String? = null
}
