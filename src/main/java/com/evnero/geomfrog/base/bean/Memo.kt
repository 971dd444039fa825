package com.evnero.geomfrog.base.bean

import java.io.Serializable

/** A memo: its text and pictures (detailList), reminder, repeat, colour, deadline and place. */
class Memo : Serializable {
    var id: Long = 0
    var localId: Long = 0
    var uid: Int = 0
    var title: String? = null
    var detailList: MutableList<MemoContentBean>? = null
    var remindTimestamp: Long = 0
    var repeatType: Int = 0
    var endTime: Long = 0
    var bgColor: Int = 0
    var bgColorStr: String? = null
    var location: String? = null
    var username: String? = null
    var photo: String? = null
}
