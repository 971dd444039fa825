/*
 * Two string constants, add and delete, whose values match their names.
 */
package com.evnero.geomfrog.model.bean.type

object CommentType {
    const val add = "add"
    const val delete = "delete"
}
