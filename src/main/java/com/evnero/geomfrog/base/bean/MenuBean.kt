package com.evnero.geomfrog.base.bean

/** An entry of a menu or picker: its text, icons, selection and notice dot. */
class MenuBean(var id: Int = 0, var value: String? = null, var icon: Int = 0, var selectIcon: Int = 0) {
    var isSelect: Boolean = false
    var notice: String? = null
}
