/*
 * A menu entry with an id, text and two icon ids; isSelect starts false.
 */
package com.evnero.geomfrog.model.bean

/**
 * 菜单或选项：编号、文字和图标（选中时用selectIcon）
 */
class MenuBean {
    var id: Int = 0
    var value: String? = null
    var icon: Int = 0
    var selectIcon: Int = 0
    var isSelect: Boolean = false

    constructor(id: Int, value: String?, icon: Int) {
        this.id = id
        this.value = value
        this.icon = icon
    }

    /**
     * Mind the argument order: selectIcon comes before icon here, the reverse of the field order.
     */
    constructor(id: Int, value: String?, selectIcon: Int, icon: Int) : this(id, value, icon) {
        this.selectIcon = selectIcon
    }
}
