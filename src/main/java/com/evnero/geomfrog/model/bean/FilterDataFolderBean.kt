/*
 * Gson fills source with a folder's fields from the _source key.
 */
package com.evnero.geomfrog.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 筛选结果中的文件夹，数据在_source中
 */
class FilterDataFolderBean {
    @SerializedName("_source")
    var source: FolderBean? = null
}
