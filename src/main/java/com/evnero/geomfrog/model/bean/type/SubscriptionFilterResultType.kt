package com.evnero.geomfrog.model.bean.type

/**
 * Result kind keys whose values carry a resource_ prefix the constant names drop.
 */
object SubscriptionFilterResultType {
    const val file = "resource_file"
    const val folder = "resource_folder"
}
