/*
 * Two integer codes, 0 and 1, telling apart the two file sources.
 */
package com.evnero.geomfrog.model.bean.type

object FileSourceType {
    //0：上传；1：分享；
    const val upload = 0
    const val share = 1
}
