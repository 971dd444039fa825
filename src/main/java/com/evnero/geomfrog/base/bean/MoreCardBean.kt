/*
 * Each similar card carries only its id, name, icon, creator and image size, reusing
 * CardBean.ImageInfo.
 */
package com.evnero.geomfrog.base.bean

/** Cards like a given one. */
class MoreCardBean {
    var cards: List<Card>? = null

    class Card {
        var cardId: Int = 0
        var name: String? = null
        var icon: String? = null
        var createrInfo: MyInfoBean? = null
        var imageInfo: CardBean.ImageInfo? = null
    }
}
