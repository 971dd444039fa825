/*
 * Holds one memo content entry whose contentType picks its kind per the noted codes. It carries
 * optional image, voice and text payloads plus sort and span numbers.
 */
package com.evnero.geomfrog.model.bean

import java.io.Serializable

class MemoContentBean : Serializable {

    /* 分割类型 1 普通对话日志  2播报 3 时间 4位置线 */
    var contentType: Int = 0

    /*状态，成功或者失败 1-成功，0失败*/
    var state: Int = 0

    var voicePath: String? = null

    /*本地路径*/
    var imagePath: String? = null

    var voiceLenth: String? = null

    var voiceDuration: Long = 0

    /*图片上传的，返回的，形如；47666666666.jpg_w1000h811;*/
    var widthheight: String? = null

    var content: String? = null

    var sortNum: Int = 0
    var spanSize: Int = 0


}
