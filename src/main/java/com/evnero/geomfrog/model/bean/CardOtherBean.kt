package com.evnero.geomfrog.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Package: com.evnero.geomfrog.model.bean
 * FileName: CardOtherBean
 * Add: 卡片搜索结果对应的数据处理
 * 需要额外的_source
 */
class CardOtherBean {
    /**
     * Maps the JSON key "_source" onto source, because Kotlin names cannot match it directly.
     */
    @SerializedName("_source")
    var source: CardBean? = null
}
