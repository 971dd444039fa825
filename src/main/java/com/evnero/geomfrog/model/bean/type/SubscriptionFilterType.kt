package com.evnero.geomfrog.model.bean.type

/**
 * Filter keys folder, labels (plural) and keyword, each equal to its name.
 */
object SubscriptionFilterType {
    const val folder = "folder"
    const val labels = "labels"
    const val keyword = "keyword"
}
