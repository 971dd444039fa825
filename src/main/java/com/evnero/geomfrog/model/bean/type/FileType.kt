/*
 * Two string keys, html and memo, each equal to its constant name.
 */
package com.evnero.geomfrog.model.bean.type

object FileType {
    const val html = "html"
    const val memo = "memo"
}
