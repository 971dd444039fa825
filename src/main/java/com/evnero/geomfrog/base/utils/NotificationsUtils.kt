/*
 * Builds a reminder notification on the memo_remind channel, and returns null when no Context was
 * given. On Android O and later the channel is registered before each build, because from O on, a
 * notification posted to a missing channel is not shown. The notification cancels itself when
 * tapped and uses the default sound, vibration and lights. When repeatPlay is set, it also gets
 * the insistent flag.
 */
package com.evnero.geomfrog.base.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/** Builds a reminder notification on its own channel; repeatPlay makes its sound repeat. */
class NotificationsUtils(private val context: Context?, private val repeatPlay: Boolean) {

    fun create(ticker: String, title: String, content: String, intent: PendingIntent, icon: Int): Notification? {
        // Without a Context nothing can be built, so the caller gets null instead of an exception.
        val ctx = context ?: return null
        // Re-creating an existing channel with the same id leaves its settings as they are, so
        // calling this on every build is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(NotificationChannel(CHANNEL, "提醒", NotificationManager.IMPORTANCE_HIGH))
        }
        val notification = NotificationCompat.Builder(ctx, CHANNEL)
            .setTicker(ticker)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(intent)
            .setSmallIcon(icon)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .build()
        // FLAG_INSISTENT makes the sound repeat until the user opens or dismisses the
        // notification.
        if (repeatPlay) notification.flags = notification.flags or Notification.FLAG_INSISTENT
        return notification
    }

    companion object {
        /**
         * The channel id here must stay the same as the one passed to the builder, or the
         * notification goes to a channel that was never created.
         */
        const val CHANNEL = "memo_remind"
    }
}
