package com.evnero.geomfrog.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 筛选结果中的文件，数据在_source中
 */
class FilterCardBean {
    @SerializedName("_source")
    var source: CardBean? = null
}
