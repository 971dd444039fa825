package com.evnero.geomfrog.data.sp

import com.blankj.utilcode.util.SPUtils
import com.evnero.geomfrog.GlobalData

/**
 * App-wide settings of the older code. The user agreement and the ignored version are the same
 * settings as GlobalData's, so they read and write those.
 */
object SpApp {
    private val sp get() = SPUtils.getInstance("bigmaster_app")

    var userAgree: Boolean
        get() = GlobalData.userAgreement
        set(value) { GlobalData.userAgreement = value }

    val ignoreVerisonCode: Int get() = GlobalData.ignoreVersion
    fun setIgnoreVerisonCode(code: Int) { GlobalData.ignoreVersion = code }

    val tranferState: Boolean get() = sp.getBoolean("tranfer_state", false)
    fun setTranferState(state: Boolean) = sp.put("tranfer_state", state)

    fun getSpaceTime(): Long = sp.getLong("space_time", 0L)
    fun setSpaceTime(time: Long) = sp.put("space_time", time)
}
