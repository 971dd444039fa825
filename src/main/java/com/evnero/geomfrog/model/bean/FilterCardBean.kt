/*
 * Gson fills source from the _source key of one filter hit.
 */
package com.evnero.geomfrog.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 筛选结果中的文件，数据在_source中（只读：由Gson填入，读取处可智能转换）
 */
class FilterCardBean {
    @SerializedName("_source")
    val source: CardBean? = null
}
