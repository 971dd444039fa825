package com.evnero.geomfrog.base.utils

// The older code's names for the utilities the program keeps in common.utils: the same classes.
typealias TimeMoreUtils = com.evnero.geomfrog.common.utils.TimeMoreUtils
typealias DateTimeUtil = com.evnero.geomfrog.common.utils.DateTimeUtil
typealias GlideEngine = com.evnero.geomfrog.common.utils.GlideEngine
typealias Cn2Spell = com.evnero.geomfrog.common.utils.Cn2Spell
typealias CustImageScales = com.evnero.geomfrog.common.utils.sketch.CustImageScales
