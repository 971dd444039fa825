package com.evnero.geomfrog.model.bean.type

/**
 * Integer codes 0 to 4: Folder, AllFiles, ExtraFiles, Search and TeamAllFiles.
 */
object FilterDataType {
    const val Folder = 0
    const val AllFiles = 1
    const val ExtraFiles = 2
    const val Search = 3
    const val TeamAllFiles = 4
}
