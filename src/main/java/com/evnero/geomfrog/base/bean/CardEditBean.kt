package com.evnero.geomfrog.base.bean

/** An item being saved as a card: its file, title, labels and whether it is picked. */
class CardEditBean(var path: String? = null, var title: String? = null) {
    var labels: MutableList<SignBean>? = null
    var state: Int = 0
}
