/*
 * Serializable label state whose identity rests only on name, so list lookups and hash sets treat
 * same-named labels as one. This holds regardless of _id, group or selection.
 */
package com.evnero.geomfrog.model.bean

import java.io.Serializable
import timber.log.Timber

class LabelStateBean : Serializable {
    /**
     * 名称
     */
    var name: String? = null

    /**
     * _id
     */
    var _id: String? = null

    /**
     * 是否订阅
     */
    var exist: Boolean = false

    var select: Boolean = false

    /**
     * 列表中的position
     */
    var position: Int = 0

    /**
     * 标签分类
     */
    var group: MutableList<String> = ArrayList<String>()

    /**
     * 默认标签 传1 系统标签 传0
     */
    var style = 1

    /**
     * 类型分类
     */
    var type: String? = null

    var state = 0

    constructor()

    constructor(name: String?, style: Int) {
        this.name = name
        this.style = style
    }

    /**
     * Compares names case-sensitively; two labels whose names are both null count as equal. Each
     * comparison is logged through Timber.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        val bean = other as? LabelStateBean ?: return false
        //比较条件
        Timber.i("------name=" + this.name + "-----" + bean?.name)
        return this.name.equals(bean.name, false)
    }

    /**
     * Derived from name alone to stay consistent with equals; a null name hashes to 0.
     */
    override fun hashCode(): Int = name?.hashCode() ?: 0

    /**
     * 提交保存是否成功
     */
    var success = false
}
