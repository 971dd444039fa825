package com.evnero.geomfrog.model.bean.type

/**
 * Sort field keys; values equal the constant names, underscores in created_at and updated_at
 * included.
 */
object FilterSortType {
    const val name = "name"
    const val size = "size"
    const val created_at = "created_at"//创建时间
    const val updated_at = "updated_at"//修改时间
}
