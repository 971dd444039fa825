package com.evnero.geomfrog.model.bean.type

/**
 * A single memo setting key, complete, equal to its name.
 */
object MemoSetType {
    const val complete = "complete"
}
