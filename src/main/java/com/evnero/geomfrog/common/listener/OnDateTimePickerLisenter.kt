/*
 * Callback that receives the picked moment and an integer repeat setting.
 */
package com.evnero.geomfrog.common.listener

import java.util.Calendar

/**
 * 日期时间选择结果：选中的时间和重复方式
 */
interface OnDateTimePickerLisenter {
    fun setSelectTime(calendar: Calendar, repeatTime: Int)
}
