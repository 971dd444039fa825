package com.evnero.geomfrog.base.bean

/** The user's labels (userLabels get). */
class RequestLabelsBean {
    var labels: List<String>? = null
}
