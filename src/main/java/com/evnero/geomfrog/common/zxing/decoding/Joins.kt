package com.evnero.geomfrog.common.zxing.decoding

// The older scanner's decoding classes: the program's, the same classes.
typealias CaptureActivityHandler = com.evnero.geomfrog.zing.decoding.CaptureActivityHandler
typealias DecodeFormatManager = com.evnero.geomfrog.zing.decoding.DecodeFormatManager
