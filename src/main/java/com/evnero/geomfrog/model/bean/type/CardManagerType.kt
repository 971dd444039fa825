/*
 * Integer codes 0 to 4 for share, copy, download, delete and move.
 */
package com.evnero.geomfrog.model.bean.type

object CardManagerType {
    const val share = 0
    const val copy = 1
    const val download = 2
    const val delete = 3
    const val move = 4
}
