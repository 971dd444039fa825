/*
 * Turns timestamps and durations into short Chinese display strings. getFriendlyTimeSpanByNow and
 * getFriendlyTimeSpanByMemo subtract the given epoch millis from the current clock and divide by
 * the nested minute, hour and day constants. getFriendlyTime works on a plain count of seconds
 * instead.
 */
package com.evnero.geomfrog.common.utils

import java.util.Locale

/**
 * 时间转换处理
 */
class TimeMoreUtils {
    companion object {

        fun getFriendlyTimeSpanByNow(millis: Long): String {
            val now = System.currentTimeMillis()
            val span = now - millis
            // A time in the future is shown as a full date and time in %tc form instead of a
            // relative phrase.
            if (span < 0)
                return String.format("%tc", millis)
            if (span < ConstantTime.MIN)
                return "刚刚"
            else if (span < ConstantTime.HOUR)
                return String.format(Locale.getDefault(), "%d分钟前", span / ConstantTime.MIN)
            else if (span < ConstantTime.DAY)
                return String.format(Locale.getDefault(), "%d小时前", span / ConstantTime.HOUR)
            // From here span is at least one day, and every division truncates: 90 minutes gives 1
            // hour, 40 days gives 1 month, and 400 days gives 1 year.
            val day = span / ConstantTime.DAY
            // Up to 31 days the result stays in days; months count in 30-day units and years in
            // 365-day units.
            if (day > 31) {
                val year = (day / 365).toInt()
                if (year < 1) {
                    val month = (day / 30).toInt()
                    return String.format(Locale.getDefault(), "%d个月前", month)
                }
                return String.format(Locale.getDefault(), "%d年前", year)
            }
            return String.format(Locale.getDefault(), "%d天前", day)
        }

        class ConstantTime{
            companion object {
                const val MIN = (60 * 1000L)
                const val HOUR = 60 * MIN
                const val DAY = 24 * HOUR
            }
        }

        /**
         * 时长转换（秒，不足一小时为 分:秒）
         */
        fun getFriendlyTime(time: Int): String {
            // Under an hour the result is minutes:seconds without zero padding, so 125 becomes
            // 2:5. An hour or more returns the raw seconds.
            return if (time < 60) {
                time.toString() + "s"
            } else if (time < 3600) {
                (time / 60).toString() + ":" + time % 60
            } else {
                "$time"
            }
        }

        fun getFriendlyTimeSpanByMemo(millis: Long): String {
            val now = System.currentTimeMillis()
            val span = now - millis
            // Days truncate toward zero, so less than 24 hours on either side gives 0 days; 36
            // hours ahead gives 剩余1天.
            return if (span < 0) //未到期
            {
                String.format(
                    Locale.getDefault(),
                    "剩余%d天",
                    Math.abs(span) / ConstantTime.DAY
                )
            } else //已超时
            {
                String.format(Locale.getDefault(), "超时%d天", span / ConstantTime.DAY)
            }
        }
    }
}
