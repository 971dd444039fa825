/*
 * Holds a card parsed from the older API's JSON. It is Serializable, and so are its nested
 * ImageInfo and child cards.
 */
package com.evnero.geomfrog.base.bean

import java.io.Serializable

/** A card as the older API returns it: the file, its picture and the folder it sits in. */
class CardBean : Serializable {
    var cardId: Int = 0
    var name: String? = null
    var icon: String? = null
    var source: String? = null
    var fileUrl: String? = null
    var documenttype: String? = null
    var description: String? = null
    var labels: MutableList<String>? = null
    var imageInfo: ImageInfo? = null
    var widthheight: String? = null
    var index: Int = 0
    var createrInfo: MyInfoBean? = null
    var createrID: Int = 0
    /**
     * Typed Any, so whatever JSON type the server sends is kept as parsed, and readers must check
     * its type.
     */
    var addedTime: Any? = null
    var createTime: Long = 0
    var comment: Int = 0
    var size: Double = 0.0
    var folderId: Int = 0
    var parentId: Int = 0
    var rootId: Int = 0
    var identity: Int = 0
    var teamFolder: Boolean = false
    /**
     * Child cards have the same shape, so a card can nest further cards.
     */
    var cards: List<CardBean>? = null

    class ImageInfo : Serializable {
        /**
         * Width and height arrive as strings and must be converted before any arithmetic.
         */
        var width: String? = null
        var height: String? = null
    }
}
