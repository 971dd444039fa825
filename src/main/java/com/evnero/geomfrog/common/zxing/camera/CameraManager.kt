package com.evnero.geomfrog.common.zxing.camera

// The older scanner's camera: the program's, the same class.
typealias CameraManager = com.evnero.geomfrog.zing.camera.CameraManager
