/*
 * Integer codes 1 to 6 naming a client platform, from windows to web.
 */
package com.evnero.geomfrog.model.bean.type

object ClientType {
    const val windows = 1
    const val mac = 2
    const val iphone = 3
    const val android = 4
    const val miniProgram = 5
    const val web = 6
}
