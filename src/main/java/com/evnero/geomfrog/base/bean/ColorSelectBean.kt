package com.evnero.geomfrog.base.bean

/** A colour offered in a colour picker (a colour resource). */
class ColorSelectBean(var value: Int)
