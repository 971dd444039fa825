package com.evnero.geomfrog.common.zxing.util

// The older code's QR encoding and decoding: the program's, the same objects.
typealias DecodeHandler = com.evnero.geomfrog.zing.util.DecodeHandler
typealias EncodingHandler = com.evnero.geomfrog.zing.util.EncodingHandler
