/*
 * Carries one mutable flag, isShow, as an event payload.
 */
package com.evnero.geomfrog.data.eventbus

class AiFloatEvent(
    var isShow: Boolean
)
