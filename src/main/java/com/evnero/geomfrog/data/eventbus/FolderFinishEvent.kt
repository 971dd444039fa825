/*
 * Carries one mutable flag, isFinish, as an event payload.
 */
package com.evnero.geomfrog.data.eventbus

class FolderFinishEvent(
    var isFinish: Boolean
)
