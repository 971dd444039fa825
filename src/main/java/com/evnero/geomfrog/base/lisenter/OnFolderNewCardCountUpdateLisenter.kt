/*
 * Declares a callback that passes on an updated new-card count as an integer.
 */
package com.evnero.geomfrog.base.lisenter

interface OnFolderNewCardCountUpdateLisenter {
    fun updateNewCardCount(count: Int)
}
