package com.evnero.geomfrog.common.zxing.view

// The older scanner's view and callback: the program's, the same types.
typealias QRCodeCallback = com.evnero.geomfrog.zing.view.QRCodeCallback
typealias ViewfinderView = com.evnero.geomfrog.zing.view.ViewfinderView
