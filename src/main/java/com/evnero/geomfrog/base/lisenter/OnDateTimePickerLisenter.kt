/*
 * Declares a single callback that receives a chosen date and time as a Calendar.
 */
package com.evnero.geomfrog.base.lisenter

import java.util.Calendar

interface OnDateTimePickerLisenter {
    fun setSelectTime(calendar: Calendar)
}
