package com.evnero.geomfrog.base.bean

/** The user's label groups (userLabels/v2): each group's title and its labels. */
class LabelsBean {
    var myLabels: MutableList<DataBean>? = null

    class DataBean {
        var id: Int = 0
        var title: String? = null
        var value: List<String>? = null
    }
}
