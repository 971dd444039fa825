package com.evnero.geomfrog.base.bean

import java.io.Serializable

/**
 * Serializable without a declared serialVersionUID, so changing fields breaks reading instances
 * serialized before the change.
 */
class MemoContentBean : Serializable {
    var state:Int = 0 // 0相对 1左 2右
    var spanSize:Int = 0 //占格子数 1分之3 为3 必须3整除
    var contentType:Int = 0 // 0文本 1图片 2语音
    var content: String? = null
    var voicePath: String? = null
    var imagePath: String? = null
    var voiceLenth: String? = null
    var voiceDuration: Long = 0
    var sortNum: Int = 0 //排序号
    var widthheight: String? = null // 图片高宽NxN
}
