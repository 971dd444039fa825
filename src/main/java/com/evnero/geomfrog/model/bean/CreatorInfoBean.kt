/*
 * Serializable, because CardBean carries it in creatorInfo and is serialized whole.
 */
package com.evnero.geomfrog.model.bean

import java.io.Serializable

/**
 * 创建者（用户）信息
 */
open class CreatorInfoBean : Serializable {
    var uid: Int = 0
    var name: String? = null
    var photo: String? = null
}
