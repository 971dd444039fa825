package com.evnero.geomfrog.model.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MemoBean : Serializable {

    /**
     * Gson reads and writes this field under the JSON key "_id".
     */
    @SerializedName("_id")
    var memo_id: String? = null
    var uid:Int = 0
    var memo_time: Long = 0

    // 发表时间
    var created_at: Long = 0

    // 提醒时间
    var remind_time: Long = 0

    /**
     * 是否常驻
     */
    var focus: Boolean = false


    /*status 1:待办、0 完成*/
    var status: Int = 0

    //memo_type 1:日志 2:播报
    var memo_type: Int = 1


    /*0-恒*/
    var repeat_type: Int = 0

    var content: ContentBean? = null

    /**
     * Must be Serializable because MemoBean holds it, or serializing a MemoBean fails.
     */
    class ContentBean : Serializable {
        //日志内容
        var txt: String? = null

        //img 图片地址 图片大小 ["47666666666.jpg_w1000h811", "dfd.jpg_w1000h811"]
        var img: MutableList<String>? = null

    }


}
