package com.evnero.geomfrog.base.bean

/** An image like a card's picture, found by the image search. */
class AssociateImageBean {
    var name: String? = null
    var description: String? = null
    var cover: String? = null
    var cardId: Long = 0
}
