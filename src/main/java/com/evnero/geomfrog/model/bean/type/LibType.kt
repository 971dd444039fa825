package com.evnero.geomfrog.model.bean.type

/**
 * Integer codes personal 0, team 1, all 2; LibFolderType uses strings instead.
 */
object LibType {
    const val personal = 0
    const val team = 1
    const val all = 2
}
