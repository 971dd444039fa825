package com.evnero.geomfrog.model.bean.type

/**
 * Two string scope keys, personal and team.
 */
object LibFolderType {
    const val personal = "personal"
    const val team = "team"
}
