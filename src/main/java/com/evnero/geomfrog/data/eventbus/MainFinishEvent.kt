/*
 * Carries one mutable flag, isFinish, as an event payload.
 */
package com.evnero.geomfrog.data.eventbus

class MainFinishEvent(
    var isFinish: Boolean
)
