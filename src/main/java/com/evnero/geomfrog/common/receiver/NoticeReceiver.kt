/*
 * Receives an alarm broadcast and posts a task-reminder notification that opens SplashActivity
 * when tapped. If the intent carries a positive intervalMillis, it first reschedules the same
 * intent through AlarmManagerUtils, so repeating reminders chain one alarm at a time. The
 * "AlarmId" channel is created on Android O and later before the builder posts to that same id.
 */
package com.evnero.geomfrog.common.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import com.evnero.geomfrog.common.R
import com.evnero.geomfrog.common.activity.SplashActivity
import com.evnero.geomfrog.common.clock.AlarmManagerUtils
import com.evnero.geomfrog.data.sp.SpMyInfo

/**
 * 定义广播接收器receiver
 */
class NoticeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i("-----onReceiver-----","----------")
        // Returning here also skips rescheduling, so this receiver sets no next alarm while uid is
        // 0.
        if (SpMyInfo.uid == 0) return
        // A null intent or a missing extra gives 0, which means a one-off reminder.
        val intervalMillis = intent?.getLongExtra("intervalMillis", 0)?: 0
        if (intervalMillis > 0) {
            // The next trigger is counted from now, not from the previous trigger time. With an
            // interval of 3,600,000 ms and delivery 2 s late, the next alarm falls 1 h 2 s after
            // the previous scheduled time.
            if (context != null && intent != null)
                //按间隔重新设置下一次闹钟
                AlarmManagerUtils.setAlarmTime(context, System.currentTimeMillis() + intervalMillis, intent)
        }
        //拿到们提醒的名字和内容
        val title = "任务提醒"
        var content = intent?.getStringExtra("name")
        // A null or empty "name" extra falls back to the fixed default text.
        if (TextUtils.isEmpty(content)) {
            content = "你有一个任务提醒请查看!"
        }

        //创建通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every broadcast, and the id must match the one passed to
            // NotificationCompat.Builder below.
            val channel = NotificationChannel("AlarmId", "几何蛙",
                NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = "任务提醒"
            val notificationManager =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val activityIntent = Intent(context, SplashActivity::class.java)//指定要跳转到的Activity
        // Needed because the activity is started from a receiver context, which has no task of its
        // own.
        activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activityIntent.putExtra("type", 1)
        // The request code is fixed at 1, so every reminder matches the same PendingIntent
        // identity.
        val resultIntent =
            PendingIntent.getActivity(context, 1, activityIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val mBuilder = context?.let {
            NotificationCompat.Builder(it, "AlarmId")
                .setSmallIcon(R.mipmap.applogo)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(resultIntent)
                .setTicker("您有一个备忘提醒") //在状态栏拉下之前显示的文字
                .setDefaults(Notification.DEFAULT_ALL) //设置提示音，灯光，振动等，自带的。
                .setPriority(NotificationCompat.PRIORITY_HIGH) //设置通知的优先级
        }

        val manager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is the current time in seconds. Reminders posted in different seconds stack as
        // separate notifications, while two posted in the same second share an id, and the later
        // one replaces the earlier.
        manager.notify((System.currentTimeMillis() / 1000).toInt(), mBuilder?.build())


    }
}
