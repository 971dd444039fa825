/*
 * One feedback entry: its text, pictures, handling state and reporter.
 */
package com.evnero.geomfrog.model.bean

/**
 * 意见反馈
 */
class AdviceBean {
    var content: String? = null
    /** 图片地址，多张时逗号分隔 */
    var image: String? = null
    /** 0未解决 1正在处理 2解决 */
    var condition: Int = 0
    var created_at: Long = 0
    var reporterInfo: UserInfoBean? = null
}
