/*
 * String constants move, copy and remove; each value equals its constant's name.
 */
package com.evnero.geomfrog.model.bean.type

object CardOperateType {
    const val move = "move"
    const val copy = "copy"
    const val remove = "remove"
}
