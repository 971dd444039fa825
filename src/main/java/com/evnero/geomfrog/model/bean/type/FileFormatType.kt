/*
 * String keys for file format kinds, from excel to cad; every value equals its constant's name, so
 * comparisons need that exact lowercase text.
 */
package com.evnero.geomfrog.model.bean.type

object FileFormatType {
    const val excel = "excel"
    const val audio = "audio"
    const val txt = "txt"
    const val word = "word"
    const val pdf = "pdf"
    const val ppt = "ppt"
    const val video= "video"
    const val ai = "ai"//矢量
    const val cad= "cad"//矢量
}
