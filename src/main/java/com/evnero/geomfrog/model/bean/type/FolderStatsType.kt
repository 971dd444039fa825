/*
 * Two stat keys; fileCount's value is the lowercase string "filecount".
 */
package com.evnero.geomfrog.model.bean.type

object FolderStatsType {
    const val size = "size"
    const val fileCount = "filecount"
}
