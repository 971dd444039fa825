/*
 * Callback that receives a picker's chosen value as a string.
 */
package com.evnero.geomfrog.common.listener

/**
 * 选择器的结果回调
 */
interface CustomPickerListener {
    fun setResult(result: String)
}
