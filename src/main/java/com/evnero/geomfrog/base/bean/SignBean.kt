package com.evnero.geomfrog.base.bean

/** A label chip or an item being saved as a card: its name, state and place. */
class SignBean {
    var name: String? = null
    var state: Int = 0
    var type: String? = null
    var style: Int = 0
    var icon: String? = null
    var title: String? = null
    var labels: String? = null
    var folderId: Int = 0
    var parentId: Int = 0
    var rootId: Int = 0
    var cardId: Int = 0
    var realPath: String? = null

    constructor()

    constructor(name: String?, state: Int) {
        this.name = name
        this.state = state
    }

    /** one label is one name: the label lists find, add and remove labels by it */
    override fun equals(other: Any?): Boolean = other is SignBean && other.name == name

    override fun hashCode(): Int = name?.hashCode() ?: 0
}
