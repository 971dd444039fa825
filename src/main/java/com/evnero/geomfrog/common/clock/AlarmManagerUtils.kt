package com.evnero.geomfrog.common.clock

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.evnero.geomfrog.base.bean.Memo
import java.util.Calendar

/**
 * Schedules memo reminders through AlarmManager; a memo's alarm has a PendingIntent keyed by the
 * memo id, and a weekday memo's five alarms one each, keyed by -(id * 5 + weekday).
 */
class AlarmManagerUtils {
    companion object {
        /**
         * 定时任务action
         */
        const val ALARM_ACTION = "com.evnero.geomfrog.alarm.clock"

        /**
         * 设置备忘录闹钟
         */
        fun createMemoAlarm(context: Context, memo: Memo) {
            // Because the id is the request code and FLAG_CANCEL_CURRENT is used, scheduling the
            // same memo again replaces its earlier alarms and extras.
            val memoID = memo.id
            val repeatStatus = memo.repeatType
            val content = memo.detailList?.get(0)?.content
            val alarmTime = memo.remindTimestamp
            var result = content
            // Only text over 20 characters is cut, and then to 15 characters plus "...", so a
            // 25-character note becomes 18 characters.
            if (result != null && result.length > 20) {
                result = result.substring(0, 15) + "..."
            }
            //用AlarmManager实现定时功能(开启提醒)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val calendar =
                Calendar.getInstance()
            //设置alarm时间，Calendar的时间值是毫秒为单位
            calendar.setTimeInMillis(alarmTime)
            var intervalMillis = 24 * 60 * 60 * 1000L
            // Codes follow the ids in RemaindRepeatPickFragment. 1 repeats daily, 2 weekly on each
            // weekday, 5 counts a month as 30 days and 6 a year as 365. Any other value, 0
            // included, gives an interval of 0.
            when(repeatStatus) {
                1 -> intervalMillis = 24 * 60 * 60 * 1000L
                2 -> intervalMillis = 24 * 60 * 60 * 1000L * 7
                3 -> intervalMillis = 24 * 60 * 60 * 1000L * 7
                4 -> intervalMillis = 24 * 60 * 60 * 1000L * 14
                5 -> intervalMillis = 24 * 60 * 60 * 1000L * 30
                6 -> intervalMillis = 24 * 60 * 60 * 1000L * 365
                else -> intervalMillis = 0L
            }

            // The package makes the broadcast explicit, as the manifest receiver needs from Android 8.
            val intent = Intent("com.evnero.geomfrog.alarm.memo").setPackage(context.packageName)
            intent.putExtra("name", result) //消息内容
            intent.putExtra("intervalMillis", intervalMillis) //设置闹钟间隔时间(毫秒为单位)
            intent.putExtra("id", memoID)
            val sender = PendingIntent.getBroadcast(
                context,
                memoID.toInt(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // Each weekday has its own alarm; its "id" extra is its request code, which no memo id
            // takes, so the receiver re-arms that weekday alone.
            val weekdaySenders = (1..5).map {
                val code = -(memoID * 5 + it)
                PendingIntent.getBroadcast(context, code.toInt(), Intent(intent).putExtra("id", code),
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                when (repeatStatus) {
                    //工作日：周一至周五
                    2 -> for (i in 1..5) {
                        // calMethod(i, ...) moves the trigger to weekday i, where Monday is 1 and
                        // Friday is 5.
                        alarmManager.setRepeating(
                            AlarmManager.RTC_WAKEUP,
                            calMethod(i, calendar.timeInMillis),
                            intervalMillis,
                            weekdaySenders[i - 1]
                        )
                    }
                    else -> alarmManager.setRepeating(
                        AlarmManager.RTC_WAKEUP,
                        calMethod(0, calendar.timeInMillis),
                        intervalMillis,
                        sender
                    )
                }
            } else {
                when (repeatStatus) {
                    // A non-repeating memo fires once at the stored time, without the one-day
                    // shift that calMethod applies to past times.
                    0 ->  //不重复
                        alarmManager.set(
                            AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(),
                            sender
                        )
                    //工作日：周一至周五
                    2 -> for (i in 1..5) {
                        alarmManager.setRepeating(
                            AlarmManager.RTC_WAKEUP,
                            calMethod(i, calendar.timeInMillis),
                            intervalMillis,
                            weekdaySenders[i - 1]
                        )
                    }
                    else -> alarmManager.setRepeating(
                        AlarmManager.RTC_WAKEUP,
                        calMethod(0, calendar.timeInMillis),
                        intervalMillis,
                        sender
                    )
                }
            }

        }

        /**
         * With weekflag 0 it returns dateTime if that is still ahead, else one day later. With
         * weekflag 1..7 (Monday..Sunday) it adds the days from dateTime's weekday to weekflag.
         */
        fun calMethod(weekflag: Int, dateTime: Long): Long {
            var longTheDay: Long = 0
            if (weekflag != 0) { //获取天数
                val c_calendar = Calendar.getInstance()
                c_calendar.timeInMillis = dateTime
                // Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7.
                var week_index = c_calendar[Calendar.DAY_OF_WEEK]//一星期的第几天
                //转换为周一=1 ... 周日=7
                if (1 == week_index) {
                    week_index = 7
                } else if (2 == week_index) {
                    week_index = 1
                } else if (3 == week_index) {
                    week_index = 2
                } else if (4 == week_index) {
                    week_index = 3
                } else if (5 == week_index) {
                    week_index = 4
                } else if (6 == week_index) {
                    week_index = 5
                } else if (7 == week_index) {
                    week_index = 6
                }
                if (weekflag == week_index) { //同一天
                    if (dateTime > System.currentTimeMillis()) {
                        return dateTime
                    } else {
                        return dateTime + (7 * 24 * 60 * 60 * 1000).toLong() //一周后
                    }
                } else if (weekflag > week_index) { //未来具体多少天
                    val day = weekflag - week_index
                    // Here day is 1..6. Monday to Wednesday adds 2 × 86,400,000 = 172,800,000 ms.
                    longTheDay = day * 24.toLong() * 3600 * 1000
                    return dateTime + longTheDay //以后
                } else if (weekflag < week_index) { //未来具体多少天
                    // Wraps into next week. If dateTime is a Friday (5) and weekflag is 2, this
                    // gives 7 - 5 + 2 = 4 days ahead.
                    val day = 7 - week_index + weekflag
                    longTheDay = day * 24.toLong() * 3600 * 1000
                    return dateTime + longTheDay //以后
                }
            } else {
                if (dateTime > System.currentTimeMillis()) {//大于当前时间
                    return dateTime
                } else {
                    return dateTime + (24 * 60 * 60 * 1000).toLong() //已过则顺延一天
                }
            }
            return longTheDay
        }

        /**
         * Expects the "id" and "intervalMillis" extras written by createMemoAlarm; a missing extra
         * reads as 0.
         */
        fun setAlarmTime(context: Context, timeInMillis: Long, intent: Intent) {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val sender: PendingIntent = PendingIntent.getBroadcast(
                context, intent.getLongExtra("id", 0).toInt(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val repeatInterval = intent.getLongExtra("intervalMillis", 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The alarm is delivered at timeInMillis; repeatInterval is carried in the intent
                // extras for the next reschedule.
                am.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, sender)
            }
        }
    }
}
