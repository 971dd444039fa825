package com.evnero.geomfrog.base.common

/** The older code's name for the app's paths and constants: the same object. */
typealias Constants = com.evnero.geomfrog.common.constants.Constants
