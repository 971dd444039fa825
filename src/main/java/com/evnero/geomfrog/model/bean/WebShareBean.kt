/*
 * Holds a folder id, type and card id as vals fixed at their defaults.
 */
package com.evnero.geomfrog.model.bean

class WebShareBean {
    val folderId: Int = 0
    val type: String? = null
    val cardId: Int = 0
}
