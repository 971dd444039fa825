/*
 * One search hit of the subscription filter, where Gson maps the keys _id, _index and _source onto
 * id, index and source. SourceBean holds the hit's own fields and keeps image data in the
 * CardBean.ImageInfo type.
 */
package com.evnero.geomfrog.model.bean

import com.google.gson.annotations.SerializedName

/**
 * 订阅内容的筛选结果（es条目）
 */
class SubscriptionFilterBean {
    @SerializedName("_id")
    var id: String? = null
    /** resource_file... 为文件，resource_folder... 为文件夹 */
    @SerializedName("_index")
    var index: String? = null
    @SerializedName("_source")
    var source: SourceBean? = null

    class SourceBean {
        var icon: String? = null
        var source: String? = null
        var name: String? = null
        var desc: String? = null
        var format: String? = null
        var size: Long = 0
        var imgInfo: CardBean.ImageInfo? = null
        var created_at: Long = 0
        var updated_at: Long = 0
        var labels: MutableList<String>? = null
        var md5: String? = null
        var userid: Int = 0
        var belong: String? = null
    }
}
