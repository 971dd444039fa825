package com.evnero.geomfrog.base

import com.evnero.geomfrog.GlobalData
import com.evnero.geomfrog.MyApp

/**
 * The older code's name for the application and its websocket tallies. MyApp is the one
 * Application (it also starts ARouter); these read the same objects as MyApp and GlobalData.
 */
object MyApplication {
    val instace: MyApp get() = MyApp.instance
    val wsResults get() = GlobalData.wsResults
    val wsResultData get() = GlobalData.wsResultData
}
